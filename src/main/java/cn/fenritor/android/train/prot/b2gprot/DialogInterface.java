/*
 * Callback contract with one argument-free execute method for the implementer to run.
 */
package cn.fenritor.android.train.prot.b2gprot;

public interface DialogInterface {
   void execute();
}
