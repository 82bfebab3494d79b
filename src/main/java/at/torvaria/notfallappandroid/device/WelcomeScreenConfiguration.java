package at.torvaria.notfallappandroid.device;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * getValue() holds the layout resource and getNullableValue() the optional background colour
 * resource. WalkthroughScreen inflates the first and passes the second on only when non-null.
 */
public final class WelcomeScreenConfiguration implements ValueSource {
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

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof WelcomeScreenConfiguration) {
                WelcomeScreenConfiguration other = (WelcomeScreenConfiguration) o;
                // Layout and background are compared through getValue() and getNullableValue(),
                // the same values hashCode reads.
                return Objects.equals(this.icon, other.icon) && Objects.equals(this.title, other.title)
                        && Objects.equals(this.content, other.content) && Objects.equals(this.viewImage, other.viewImage)
                        && getValue() == other.getValue() && Objects.equals(getNullableValue(), other.getNullableValue());
            }
            return false;
        }
        return true;
    }

    @Override
    public int getValue() {
        return layout;
    }

    @Override
    public Integer getNullableValue() {
        return background;
    }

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
        value = this.getNullableValue();
        // With only layout L set and everything else null, the result is 31*L.
        return ((hash + this.getValue()) * 31 +  (value != null ? value.hashCode() : 0));
    }

    @Override
    @NonNull
    public String toString() {
        return "WelcomeScreenConfiguration(icon=" + this.icon + ", title=" + this.title + ", content=" + this.content + ", viewImage=" + this.viewImage + ", layout=" + getValue() + ", background=" + getNullableValue() + ")";
    }

}
