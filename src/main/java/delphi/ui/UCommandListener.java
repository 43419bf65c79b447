/*
 * Receives the command strings widgets send when fired.
 */
package delphi.ui;

public interface UCommandListener {
    public void execute(String command);
}
