package wrapper;

/** Stand-in for the ad SDK's object wrapper handed across its remote calls. */
public final class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
