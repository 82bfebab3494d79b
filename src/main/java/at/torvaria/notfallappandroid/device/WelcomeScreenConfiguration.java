/*
 * Holds the resource ids of one welcome walkthrough page: optional icon, title, content, image and
 * background, plus a required layout. WalkthroughScreen reads the layout and background through
 * the WalkthroughPage interface, while the other ids are exposed by getters for an init function
 * to read. Equality and hashing cover all six fields, so two pages built from the same ids compare
 * equal and hash alike.
 */
package at.torvaria.notfallappandroid.device;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The background colour resource is optional. WalkthroughScreen inflates the layout and passes
 * the background on only when it is non-null.
 */
public final class WelcomeScreenConfiguration implements WalkthroughPage {
    /**
     * Boxed Integers so that null can mean an id was not given.
     */
    private Integer icon;
    private Integer title;
    private Integer content;
    private Integer viewImage;
    private int layout;
    private Integer background;

    public WelcomeScreenConfiguration(
            @Nullable final Integer icon,
            @Nullable final Integer title,
            @Nullable final Integer content,
            @Nullable final Integer viewImage,
            @LayoutRes final int layout,
            @ColorRes @Nullable final Integer background
    ) {
        super();
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.viewImage = viewImage;
        this.layout = layout;
        this.background = background;
    }

    @Nullable
    public final Integer getIcon() {
        return icon;
    }

    @Nullable
    public final Integer getTitle() {
        return title;
    }

    @Nullable
    public final Integer getContent() {
        return content;
    }

    @Nullable
    public final Integer getViewImage() {
        return viewImage;
    }

    /**
     * Compares all six fields, treating two nulls in the same optional field as equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof WelcomeScreenConfiguration) {
                WelcomeScreenConfiguration other = (WelcomeScreenConfiguration) o;
                // Layout and background are compared through their getters, the same values
                // hashCode reads.
                return Objects.equals(this.icon, other.icon) && Objects.equals(this.title, other.title)
                        && Objects.equals(this.content, other.content) && Objects.equals(this.viewImage, other.viewImage)
                        && getLayout() == other.getLayout() && Objects.equals(getBackground(), other.getBackground());
            }
            return false;
        }
        return true;
    }

    @Override
    public int getLayout() {
        return layout;
    }

    @Override
    public Integer getBackground() {
        return background;
    }

    /**
     * Folds the fields with multiplier 31 in the order icon, title, content, viewImage, layout,
     * background, counting null as 0; for example, with all optional ids null and layout L the
     * result is L times 31.
     */
    @Override
    public int hashCode() {
        Integer value = this.icon;
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.title;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.content;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.viewImage;
        hash = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.getBackground();
        return ((hash + this.getLayout()) * 31 +  (value != null ? value.hashCode() : 0));
    }

    @Override
    @NonNull
    public String toString() {
        // Prints every field, with ids that were not given shown as null.
        return "WelcomeScreenConfiguration(icon=" + this.icon + ", title=" + this.title + ", content=" + this.content + ", viewImage=" + this.viewImage + ", layout=" + getLayout() + ", background=" + getBackground() + ")";
    }

}
