/*
 * Gives callers one place to ask whether relief is drawn; no state or input affects the answer.
 */
package mc.mental.client;

/** Always on in this build: the toggle key's stand-ins would not fit the size limit. */
public final class ReliefToggle {
    private ReliefToggle() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
