/*
 * Abstract base binding for an onboarding layout that holds a page indicator, a next button and a
 * ViewPager2. Subclasses find these views and pass them, with their observed-field count, to this
 * constructor, which keeps them as final public fields.
 */
package app.ui.binding;

import ai.telvabex.vito.ui.view.CirclePageIndicator;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnboardingPagerBinding extends ViewDataBinding {

    public final CirclePageIndicator pageIndicator;
    public final Button nextButton;
    public final ViewPager2 viewPager;

    public OnboardingPagerBinding( Object bindingComponent, View root,
                                   int localFieldCount, CirclePageIndicator CirclePageIndicator, Button Button, ViewPager2 ViewPager2 )

    {
        super( bindingComponent, root, localFieldCount );

        this.pageIndicator = CirclePageIndicator;
        this.nextButton = Button;
        this.viewPager = ViewPager2;
    }
}
