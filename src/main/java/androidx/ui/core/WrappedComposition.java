/*
 * Wraps another composition, original, so content given to h reaches it only once the owner has
 * both a lifecycle owner and a saved-state registry, and so the wrapper is torn down when that
 * lifecycle ends. The first time h finds a lifecycle, it stores it and adds this object to it.
 * Until the lifecycle owner or the registry exists, h leaves a callback on the owner that calls h
 * again with the same content unless disposed has been set meanwhile. d calls a on ON_DESTROY, and
 * a clears the owner view's tag, calls c on the stored lifecycle and forwards a to original.
 */
package androidx.ui.core;

import android.content.Context;

import h0.w.c.k;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import o.a.b.c2;
import o.a.b.g;
import o.a.b.h2;
import o.b.c_2;
import o.b.n1.a;
import o.b.t;
import o.g.d0_2;
import o.s.r;
import o.s.v;
import o.s.x;

import z.a.a.p;
import z.a.t0;
import z.a.w1;

public final class WrappedComposition implements t, v {

    public final g owner;

    public final t original;

    /**
     * Set by a; the deferred callbacks read it so content arriving after teardown is dropped.
     */
    public boolean disposed;

    /**
     * Stays null until h first finds a lifecycle; it is assigned at most once, so this object is
     * added to it only once.
     */
    public r lifecycle;

    @Override
    public void a() {
        // Repeated calls skip the tag and lifecycle steps, but original.a still runs on every
        // call.
        if (!disposed) {
            disposed = true;
            owner.getView().setTag(com.mingchuangyi.sujibao.R.id.wrapped_composition_tag, null);
            // Copied to a local because lifecycle is still null when h never found one.
            r observed = lifecycle;
            if (observed != null) observed.c(this);
        }
        original.a();
    }

    @Override
    public void d(x source, r.a event) {
        k.e(source, "source");
        k.e(event, "event");
        // Only ON_DESTROY triggers teardown; every other event is ignored.
        if (k.a(event, r.a.ON_DESTROY)) {
            a();
        }
    }

    public WrappedComposition(g owner, t original) {
        k.e(owner, "owner");
        k.e(original, "original");
        this.owner = owner;
        this.original = original;
    }

    @Override
    public void h(Function1<? super c_2<?>, Unit> content) {
        k.e(content, "content");
        x lifecycleOwner = owner.getLifecycleOwner();
        final r lifecycle0 = lifecycleOwner == null ? null : lifecycleOwner.a();
        if (lifecycle0 != null) {
            // Checking for null first means repeat calls of h, including those from the deferred
            // callbacks, do not add this object a second time.
            if (lifecycle == null) {
                lifecycle = lifecycle0;
                lifecycle0.a(this);
            }
            // With no registry yet, the content waits on the owner and SavedStateAvailable retries
            // h when a registry arrives.
            if (owner.getSavedStateRegistry() == null) {
                owner.setOnSavedStateRegistryAvailable(new SavedStateAvailable(content));
            } else {
                // The caller's content reaches original only inside ComposeContent.
                original.h((Function1) d0_2.i(-1071329531, true, new ComposeContent(content)));
            }
        } else {
            // With no lifecycle owner yet, LifecycleAvailable retries h once the owner reports
            // one; the lifecycle step then runs on that retry.
            owner.setOnLifecycleOwnerAvailable(new LifecycleAvailable(content));
        }
    }

    class LifecycleAvailable extends Lambda implements Function1 {

        private final Function1<? super c_2<?>, Unit> content;

        LifecycleAvailable(Function1<? super c_2<?>, Unit> content) {
            super(1);
            this.content = content;
        }

        @Override
        public Object invoke(Object valueO) {
            x it = (x) valueO;
            k.e(it, "it");
            // Skips the retry if a ran while waiting.
            if (!disposed) {
                h(content);
            }
            return Unit.INSTANCE;
        }
    }

    class SavedStateAvailable extends Lambda implements Function1 {

        private final Function1<? super c_2<?>, Unit> content;

        SavedStateAvailable(Function1<? super c_2<?>, Unit> content) {
            super(1);
            this.content = content;
        }

        @Override
        public Object invoke(Object valueO) {
            k.e((o.a.i.a) valueO, "it");
            if (!disposed) {
                h(content);
            }
            return Unit.INSTANCE;
        }
    }

    class ComposeContent extends Lambda implements Function1 {

        private final Function1<? super c_2<?>, Unit> content;

        ComposeContent(Function1<? super c_2<?>, Unit> content) {
            super(1);
            this.content = content;
        }

        @Override
        public Object invoke(Object valueO) {
            c_2 composer = (c_2) valueO;
            final g owner0 = owner;
            Context context = owner0.getView().getContext();
            k.d(context, "owner.view.context");
            t0 dispatchers = t0.c;
            w1 mainDispatcher = p.b;
            a composable = d0_2.h(composer, -756394234, true, new c2(content));
            // M before and k(false) after bracket the h2.a call, which gets the owner, its view's
            // context, the main dispatcher and the content wrapped in c2.
            composer.M(-561335556);
            h2.a(owner0, context, mainDispatcher, composable, composer);
            composer.k(false);
            return Unit.INSTANCE;
        }
    }
}
