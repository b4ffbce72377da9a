/*
 * One test loops over every layout tag the generated mapper knows. It inflates each layout into a
 * fresh FrameLayout of a BaseActivity and checks the binding by reflection. Failures are gathered
 * instead of thrown, so one run lists every broken layout with its error. The final asserts
 * compare tag counts and report that list.
 */
package ai.telvabex.vito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.BaseActivity;

/**
 * Every layout DataBinderMapperImpl maps inflates through DataBindingUtil into its binding class
 * in app.ui.binding: the root carries the binding, each view and included binding the class holds
 * is found in the layout, and a first bind without variables runs.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        List<String> failed = new ArrayList<>();
        // One activity serves every default-width layout; only the wide tag gets its own.
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        for (Map.Entry<String, Integer> entry : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            String tag = entry.getKey();
            Activity host = activity;
            // Tags carry their resource folder, so the prefix picks the variant. w600dp is above
            // the 500 dp bound, so the newly built activity inflates the wide resources.
            if (tag.startsWith("layout-w500dp/")) {
                // the wide-screen variant of activity_partner
                RuntimeEnvironment.setQualifiers("w600dp");
                host = Robolectric.buildActivity(BaseActivity.class).setup().get();
            }
            try {
                // With attachToRoot false, the parent only supplies layout params and the root
                // stays detached.
                check(tag, DataBindingUtil.inflate(LayoutInflater.from(host), entry.getValue(), new FrameLayout(host), false));
            } catch (Throwable e) {
                // Catches Throwable, so inflation errors, failed asserts and crashes in the first
                // bind all end up in the list.
                failed.add(tag + ": " + e);
            }
            if (host != activity) {
                // Puts the default width back so the following tags inflate their normal variants.
                RuntimeEnvironment.setQualifiers("w360dp");
            }
        }
        // The tag map must hold exactly one entry more than the layout-id index, so an added or
        // removed variant tag fails this check.
        assertEquals(DataBinderMapperImpl.LAYOUT_ID_TO_INDEX.size() + 1, DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.size());
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    private static void check(String tag, ViewDataBinding binding) throws IllegalAccessException {
        assertNotNull(tag, binding);
        assertEquals(tag, "app.ui.binding", binding.getClass().getPackage().getName());
        assertSame(tag, binding, DataBindingUtil.getBinding(binding.getRoot()));
        // Walks from the generated class up to, but not into, ViewDataBinding. Fields declared in
        // the abstract binding class are checked as well, while the library's own fields are not.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                boolean holdsView = View.class.isAssignableFrom(field.getType())
                    || ViewDataBinding.class.isAssignableFrom(field.getType());
                // Only final instance fields that hold a view or a nested binding and are not
                // marked Nullable must be set; optional views are skipped.
                if (holdsView && Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
                    && !field.isAnnotationPresent(Nullable.class)) {
                    field.setAccessible(true);
                    assertNotNull(tag + " " + c.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
        // With no variables set, the first bind runs against defaults, and an expression that
        // throws on missing data fails this layout.
        binding.executePendingBindings();
    }
}
