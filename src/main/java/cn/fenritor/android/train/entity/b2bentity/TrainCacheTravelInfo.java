/*
 * Serializable pair of a RentCarTravelInfo and a TrainQueryData, each with a plain getter and
 * setter that store and return the same reference. Serializing a pair with a non-null member
 * requires that member's class to be serializable too.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.io.Serializable;

public class TrainCacheTravelInfo implements Serializable{
	private RentCarTravelInfo travelInfo;
	private TrainQueryData trainQueryData;
	
	public TrainQueryData getTrainQueryData() {
		return trainQueryData;
	}
	public void setTrainQueryData(TrainQueryData trainQueryData) {
		this.trainQueryData = trainQueryData;
	}
	public RentCarTravelInfo getTravelInfo() {
		return travelInfo;
	}
	public void setTravelInfo(RentCarTravelInfo travelInfo) {
		this.travelInfo = travelInfo;
	}
}
