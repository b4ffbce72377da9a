/*
 * Keeps the user's marketing consent state for data binding. The constructor reads the term list
 * from the app config, keeps the id of the first term whose type is marketing, and seeds an
 * observable flag by checking whether that id is among the agreed term ids in the secure user
 * prefs. The flag is set only at construction; nothing here updates it later.
 */
package app.settings.menu;

import ai.telvabex.vito.data.model.TermWithoutContent;
import app.billing.data.UserRepository;
import app.local.prefs.AppConfig;
import app.local.prefs.SecureLocalUserPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel to manage settings of marketing use consent.
 */
public final class MarketingConsentViewModel extends ViewModel {
    public final UserRepository userRepo;
    public final Integer marketingTermId;
    public final ObservableBoolean marketingAgreed;

    public MarketingConsentViewModel(UserRepository userRepo) {

        this.userRepo = userRepo;
        AppConfig config = AppConfig.INSTANCE;
        Objects.requireNonNull(config);
        // Reads the terms property through its delegate; the list must not be null, since the loop
        // below calls iterator on it.
        Iterable iterable = (List) AppConfig.termsDelegate.getValue(config, AppConfig.PROPERTIES[2]);
        Collection arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (Intrinsics.areEqual(((TermWithoutContent) next).type, "marketing")) {
                arrayList.add(next);
            }
        }
        List marketingTermIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = ((ArrayList) arrayList).iterator();
        while (it2.hasNext()) {
            marketingTermIds.add(((TermWithoutContent) it2.next()).id);
        }
        // Only the first marketing term counts; e.g. marketing terms with ids 3 then 7 give 3, and
        // no marketing term gives null.
        this.marketingTermId = (Integer) CollectionsKt.firstOrNull(marketingTermIds);
        this.marketingAgreed = new ObservableBoolean(isMarketingAgreed());
    }

    public final boolean isMarketingAgreed() {
        Integer num = this.marketingTermId;
        // Without a marketing term the user counts as not agreed, so the flag starts false.
        if (num != null) {
            int termId = num.intValue();
            SecureLocalUserPrefs prefs = SecureLocalUserPrefs.INSTANCE;
            Objects.requireNonNull(prefs);
            return prefs.getAgreedTermIds().contains(termId);
        }
        return false;
    }
}
