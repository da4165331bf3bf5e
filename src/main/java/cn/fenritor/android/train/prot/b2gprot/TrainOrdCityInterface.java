/*
 * Callback contract passing a TrainQueryRequst to the implementer's action method.
 */
package cn.fenritor.android.train.prot.b2gprot;

import cn.fenritor.android.train.request.TrainQueryRequst;

public interface TrainOrdCityInterface {
  //回调
   public abstract void action(TrainQueryRequst data);
}
