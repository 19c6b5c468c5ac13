package adutil;

/** Stand-in for an action that the ad SDK hands to one of its dialog buttons. */
public interface DialogAction {
    void execute();
}
