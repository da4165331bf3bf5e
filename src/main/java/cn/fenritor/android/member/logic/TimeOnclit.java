/*
 * Parameterless callback interface; implementers put the action to run in execute.
 */
package cn.fenritor.android.member.logic;

public interface TimeOnclit {
	public void execute();

}
