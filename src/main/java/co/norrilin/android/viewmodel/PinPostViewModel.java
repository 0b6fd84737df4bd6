package co.norrilin.android.viewmodel;

/** A pinned post shown in a feed (type 7); pinType is the type of the pinned content. */
public class PinPostViewModel extends FeedViewModel {
    private int pinType;

    public PinPostViewModel(int id, int pinType) {
        super(id, 7);
        this.pinType = pinType;
    }

    public int getPinType() {
        return pinType;
    }
}
