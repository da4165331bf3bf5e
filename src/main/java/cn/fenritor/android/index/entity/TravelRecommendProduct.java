package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * @描述: 旅游度假首页推荐产品entity
 */
@SuppressWarnings("serial")
public class TravelRecommendProduct implements Serializable {
}
