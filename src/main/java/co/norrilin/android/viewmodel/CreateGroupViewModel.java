package co.norrilin.android.viewmodel;

/** A home card suggesting to create a group: its title and illustration. */
public class CreateGroupViewModel {
    private final String title;
    private final int illustration;

    public CreateGroupViewModel(String title, int illustration) {
        this.title = title;
        this.illustration = illustration;
    }

    public String getTitle() {
        return title;
    }

    public int getIllustration() {
        return illustration;
    }
}
