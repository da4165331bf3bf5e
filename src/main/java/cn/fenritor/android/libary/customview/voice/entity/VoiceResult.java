/*
 * Pairs recognized text with a list of VoiceData entries that is created only when first needed.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.util.ArrayList;

public class VoiceResult {
	
	private String text;
	
	private ArrayList<VoiceData> voiceDatas;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ArrayList<VoiceData> getVoiceDatas() {
		return voiceDatas;
	}

	public void setVoiceDatas(ArrayList<VoiceData> voiceDatas) {
		this.voiceDatas = voiceDatas;
	}
	
	/**
	 * Appends one entry and creates the list on the first call; the list overload replaces the
	 * list instead.
	 */
	public void setVoiceDatas(VoiceData voiceData) {
		if(voiceDatas==null){
			voiceDatas = new ArrayList<VoiceData>();
		}
		voiceDatas.add(voiceData);
	}
}
