package at.torvaria.notfallappandroid.device;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Container class that holds the arguments required to configure the Walkthrough Screen.
 */
public final class WalkthroughServiceConfiguration {
    private Function2<? super WalkthroughPage, ? super View, Unit> initFunction;
    private WalkthroughPage[] configs;
    private LinearLayoutCompat dotsLinearLayout;
    private Function0<Unit> finishFunction;

    private Button nextButton;
    private int startText;
    private int nextText;
    private ViewPager viewPager;

    public WalkthroughServiceConfiguration(@NonNull final WalkthroughPage[] configs,
                                           @Nullable final Function2<? super WalkthroughPage, ? super View, Unit> initFunction,
                                           @NonNull final Function0<Unit> finishFunction,
                                           @NonNull final LinearLayoutCompat dotsLinearLayout,
                                           @NonNull final Button nextButton,
                                           @NonNull final ViewPager viewPager,
                                           @StringRes final int startText,
                                           @StringRes final int nextText) {
        super();
        // The array is stored as given, not copied, so later changes to it show through
        // getConfigs().
        this.configs = configs;
        this.initFunction = initFunction;
        this.finishFunction = finishFunction;
        this.dotsLinearLayout = dotsLinearLayout;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
        this.startText = startText;
        this.nextText = nextText;
    }

    /**
     * Contains the configuration data for the walkthrough slides.
     * @return Holds the configuration data for the walkthrough slides.
     */
    public final WalkthroughPage[] getConfigs() {
        return configs;
    }


    /**
     * Contains all the progress indicator dots, one per walkthrough page.
     * The dot of the active walkthrough page is highlighted.
     * @return All the progress indicator dots.
     */
    public final LinearLayoutCompat getDotsLinearLayout() {
        return dotsLinearLayout;
    }

    /**
     * Get function that gets executed if the walkthrough finished.
     * @return The function that gets executed if the walkthrough finished.
     */
    public final Function0<Unit> getFinishFunction() {
        return finishFunction;
    }

    /**
     * Get a function to initialize parameters of a walkthrough input layout.
     * @return Nullable function to partially init custom walkthrough slides.
     */
    @SuppressWarnings("unchecked")
    public final Function2<WalkthroughPage, View, Unit> getInitFunction() {
        // The cast is unchecked but holds for calls, because the stored function accepts
        // WalkthroughPage and View or their supertypes. Returns null when none was given.
        return (Function2<WalkthroughPage, View, Unit>) initFunction;
    }

    public final Button getNextButton() {
        return nextButton;
    }

    /**
     * Text displayed on the walkthrough's last slides button.
     * @return Text displayed on the last walkthrough's button.
     */
    public final int getStartText() {
        return startText;
    }

    /**
     * Text displayed on the walkthrough slide's button.
     * @return Text displayed on the walkthrough slide's button.
     */
    public final int getNextText() {
        return nextText;
    }

    /**
     * The ViewPager instance that renders the walkthrough slides.
     * @return ViewPager instance that renders the walkthrough slides.
     */
    public final ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof WalkthroughServiceConfiguration) {
                WalkthroughServiceConfiguration other = (WalkthroughServiceConfiguration) o;
                // configs is compared by array reference while hashCode hashes its contents. Equal
                // objects share the same array, so their hashes still match.
                return Objects.equals(configs, other.configs) && Objects.equals(initFunction, other.initFunction)
                        && Objects.equals(finishFunction, other.finishFunction)
                        && Objects.equals(dotsLinearLayout, other.dotsLinearLayout)
                        && Objects.equals(nextButton, other.nextButton) && Objects.equals(viewPager, other.viewPager)
                        && startText == other.startText && nextText == other.nextText;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the sum multiplied by 31, and int overflow wraps. With
        // every reference field null, startText s and nextText n give 31*s + n.
        int result = (this.configs != null ? Arrays.hashCode(this.configs) : 0) * 31;
        result = (result + (this.initFunction != null ? this.initFunction.hashCode() : 0)) * 31;
        result = (result + (this.finishFunction != null ? this.finishFunction.hashCode() : 0)) * 31;
        result = (result + (this.dotsLinearLayout != null ? this.dotsLinearLayout.hashCode() : 0)) * 31;
        result = (result + (this.nextButton != null ? this.nextButton.hashCode() : 0)) * 31;
        return ((result + (this.viewPager != null ? this.viewPager.hashCode() : 0)) * 31 + this.startText) * 31 + this.nextText;
    }

    @Override
    @NonNull
    public String toString() {
        // The configs array is expanded element by element, while the function fields print
        // through their own toString.
        return "WalkthroughServiceConfiguration(configs=" + Arrays.toString(configs) + ", initFunction=" + initFunction +
                ", finishFunction=" + finishFunction + ", dotsLinearLayout=" + dotsLinearLayout +
                ", nextButton=" + nextButton + ", viewPager=" + viewPager +
                ", startText=" + startText + ", nextText=" + nextText + ")";
    }

}
