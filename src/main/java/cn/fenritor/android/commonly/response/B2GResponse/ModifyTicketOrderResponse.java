/*
 * Declares a BaseResponse subtype that adds only an explicit no-argument constructor.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class ModifyTicketOrderResponse extends BaseResponse {

    public ModifyTicketOrderResponse() {
        super();
    }

}
