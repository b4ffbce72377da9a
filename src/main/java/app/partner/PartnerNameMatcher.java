/*
 * Builds a lookup from partner names to their mappings and resolves a name to a phone number. The
 * constructor groups the given mappings three ways: by the raw name, by the name with filtered
 * characters and a leading dot removed, and by the name with filtered characters turned into
 * spaces and apostrophes into backticks. It then merges the three groupings into one map. resolve
 * looks a name up in that map and picks a number through a series of preferences, falling back to
 * the device contacts. Each successful answer is kept in a cache owned by the instance.
 */
package app.partner;

import ai.telvabex.vito.App;
import ai.telvabex.vito.data.source.PartnerNumberMatchingException;

import app.auth.AppExtensionsKt;
import app.util.MediaUtilsKt;
import app.visible.model.PartnerNameMapping;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.MapsKt;
import kotlin.ResultKt;

public final class PartnerNameMatcher {
    public static final Companion Companion = new Companion(null);
    /**
     * Merged lookup from any of the three name forms to its candidate mappings. A list can hold
     * the same mapping more than once when forms coincide: a name with no filtered character,
     * leading dot or apostrophe gives the same key in all three groupings, so its list holds that
     * mapping three times.
     */
    public final Map<String, List<PartnerNameMapping>> mappingsByName;
    /**
     * Name-to-number answers from resolve. Only successful answers are stored, so a name that
     * failed is looked up again on every call.
     */
    public final Map<String, String> resolvedCache;

    public PartnerNameMatcher(List<PartnerNameMapping> partnerNameMappings) throws IOException {
        // Holds the three groupings in the fixed order raw, filtered, unified, and that order
        // decides which lists come first in the merged map.
        Map[] groupings = new Map[3];

        // Groups by the exact name, keeping first-seen key order and the input order within each
        // group.
        Map<String, List<PartnerNameMapping>> byName = new LinkedHashMap<>();
        Iterator<PartnerNameMapping> nameIterator = partnerNameMappings.iterator();
        while (nameIterator.hasNext()) {
            PartnerNameMapping mapping = nameIterator.next();
            String key = mapping.name;
            List<PartnerNameMapping> group = byName.get(key);
            if (group == null) {
                group = new ArrayList<>();
                byName.put(key, group);
            }
            group.add(mapping);
        }
        groupings[0] = byName;

        // Drop filtered characters and a leading dot
        Map<String, List<PartnerNameMapping>> byFiltered = new LinkedHashMap<>();
        Iterator<PartnerNameMapping> filteredIterator = partnerNameMappings.iterator();
        while (filteredIterator.hasNext()) {
            PartnerNameMapping mapping = filteredIterator.next();
            String name = mapping.name;
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < name.length(); index++) {
                char ch = name.charAt(index);
                if (!StringsKt.contains("", ch, false)) {
                    ((Appendable) builder).append(ch);
                }
            }
            String key = builder.toString();
            // The dot is checked after filtering, so a dot that only becomes leading once
            // characters are removed is dropped as well, and only one dot goes: "..x" becomes
            // ".x".
            if (StringsKt.startsWith(key, ".", false)) {
                key = StringsKt.drop(key, 1);
            }
            List<PartnerNameMapping> group = byFiltered.get(key);
            if (group == null) {
                group = new ArrayList<>();
                byFiltered.put(key, group);
            }
            group.add(mapping);
        }
        groupings[1] = byFiltered;

        // Unify quotes
        Map<String, List<PartnerNameMapping>> byUnified = new LinkedHashMap<>();
        Iterator<PartnerNameMapping> unifiedIterator = partnerNameMappings.iterator();
        while (unifiedIterator.hasNext()) {
            PartnerNameMapping mapping = unifiedIterator.next();
            String name = mapping.name;
            // Filtered characters are replaced by spaces rather than removed, so this key keeps
            // the length of the name.
            ArrayList<Character> replaced = new ArrayList<>(name.length());
            for (int index = 0; index < name.length(); index++) {
                char ch = name.charAt(index);
                if (StringsKt.contains("", ch, false)) {
                    ch = ' ';
                }
                replaced.add(Character.valueOf(ch));
            }
            ArrayList<Character> unified = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(replaced, 10));
            for (Character character : replaced) {
                char value = character;
                if (value == '\'') {
                    value = '`';
                }
                unified.add(Character.valueOf(value));
            }
            // Joins the characters back with no separator, and the -1 limit means the result is
            // never truncated.
            String key = CollectionsKt.joinToString(unified, "", "", "", -1, "...", null);
            List<PartnerNameMapping> group = byUnified.get(key);
            if (group == null) {
                group = new ArrayList<>();
                byUnified.put(key, group);
            }
            group.add(mapping);
        }
        groupings[2] = byUnified;

        // Keep only non-empty keys and sort each group by id
        Iterable groupingList = CollectionsKt.listOf(groupings);
        ArrayList<Map> cleaned = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupingList, 10));
        for (Map grouping : (Iterable<Map>) groupingList) {
            LinkedHashMap nonEmpty = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) grouping.entrySet()) {
                // Drops empty keys, such as an empty name, or a name of just "." in the filtered
                // grouping once its dot is removed.
                if (((String) entry.getKey()).length() > 0) {
                    nonEmpty.put(entry.getKey(), entry.getValue());
                }
            }
            Map sorted = new LinkedHashMap<>(MapsKt.mapCapacity(nonEmpty.size()));
            for (Map.Entry entry : (Set<Map.Entry>) nonEmpty.entrySet()) {
                // Sorts each group by ascending id. The sort is stable, so mappings with equal ids
                // keep their input order, but after the merge below a list is a concatenation of
                // sorted runs, not sorted as a whole.
                sorted.put(entry.getKey(), CollectionsKt.sortedWith((Iterable) entry.getValue(),
                        (Comparator<PartnerNameMapping>) (first, second) -> ComparisonsKt.compareValues(first.id, second.id)));
            }
            cleaned.add(sorted);
        }

        // Merge the groupings, appending the lists of keys that appear more than once
        Iterator<Map> mergeIterator = cleaned.iterator();
        if (!mergeIterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        // Folds the groupings from left to right. For a key present in both maps, the new list is
        // the earlier list followed by the later one, so raw-name matches come before filtered
        // ones, which come before unified ones. putAll on a LinkedHashMap keeps an existing key in
        // its old position. Example: mapping A named "O'Neil" with no filtered characters gives
        // "O'Neil" -> [A] + [A] = [A, A], while "O`Neil" -> [A] comes from the unified grouping
        // alone.
        Object merged = mergeIterator.next();
        while (mergeIterator.hasNext()) {
            Map next = mergeIterator.next();
            Map accumulated = (Map) merged;
            Map combined = new LinkedHashMap<>(MapsKt.mapCapacity(next.size()));
            for (Map.Entry entry : (Set<Map.Entry>) next.entrySet()) {
                Object key = entry.getKey();
                List existing = (List) accumulated.get(entry.getKey());
                if (existing == null) {
                    existing = EmptyList.INSTANCE;
                }
                combined.put(key, CollectionsKt.plus(existing, (Iterable) entry.getValue()));
            }
            LinkedHashMap result = new LinkedHashMap<>(accumulated);
            result.putAll(combined);
            merged = result;
        }
        this.mappingsByName = (Map) merged;
        resolvedCache = new LinkedHashMap<>();
    }

    /**
     * Each tier takes the first match in merged-list order. If every tier yields null, it throws
     * PartnerNumberMatchingException carrying the name and its candidates.
     */
    public final String resolve(String name) throws PartnerNumberMatchingException {
        // A cache hit skips all lookups, and stored values are never null.
        if (resolvedCache.keySet().contains(name)) {
            return resolvedCache.get(name);
        }
        List candidates = mappingsByName.get(name);
        if (candidates == null) {
            // An unknown name gives an empty list, so every tier fails and only the contacts can
            // answer.
            candidates = EmptyList.INSTANCE;
        }
        // Holds either the chosen number or a Result.Failure marking that the tier found nothing.
        // Each tier below runs only while this is still a failure.
        Object number;
        // Prefer a mapping with a positive id and a mobile number
        try {
            // Scans until the first match. Running out of candidates throws
            // NoSuchElementException, which the catch turns into a failure.
            Iterator iterator = candidates.iterator();
            Object match;
            boolean found;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                match = iterator.next();
                PartnerNameMapping mapping = (PartnerNameMapping) match;
                found = false;
                if (mapping.id > 0L) {
                    String candidateNumber = mapping.number;
                    found = candidateNumber != null ? AppExtensionsKt.isMobileNumber(candidateNumber) : false;
                }
            } while (!found);
            number = ((PartnerNameMapping) match).number;
        } catch (Throwable e) {
            number = ResultKt.createFailure(e);
        }
        // Then any mapping with a mobile number
        if (number instanceof Result.Failure) {
            try {
                // Example: candidates [id 0 with number M that isMobileNumber accepts, id 7 with
                // number L it rejects] fail the first tier, and this tier returns M.
                Iterator iterator = candidates.iterator();
                Object match;
                String candidateNumber;
                do {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    match = iterator.next();
                    candidateNumber = ((PartnerNameMapping) match).number;
                } while (candidateNumber != null ? !AppExtensionsKt.isMobileNumber(candidateNumber) : true);
                number = ((PartnerNameMapping) match).number;
            } catch (Throwable e) {
                number = ResultKt.createFailure(e);
            }
        }
        // Then any mapping with a positive id
        if (number instanceof Result.Failure) {
            try {
                Iterator iterator = candidates.iterator();
                Object match;
                do {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    match = iterator.next();
                } while (!(((PartnerNameMapping) match).id > 0L));
                // A match here can carry a null number. That is not a failure, so later tiers are
                // skipped and the contacts fallback handles it.
                number = ((PartnerNameMapping) match).number;
            } catch (Throwable e) {
                number = ResultKt.createFailure(e);
            }
        }
        // Then the first mapping
        if (number instanceof Result.Failure) {
            try {
                // get(0) throws on an empty list, which becomes a failure. Otherwise the first
                // candidate's number is used even if it is null.
                number = ((PartnerNameMapping) candidates.get(0)).number;
            } catch (Throwable e) {
                number = ResultKt.createFailure(e);
            }
        }
        // Any failure left after the four tiers becomes null here.
        String resolved = (String) (number instanceof Result.Failure ? null : number);
        // Fall back to the contacts
        if (resolved == null) {
            Object contactNumber;
            try {
                // Any exception from the contact lookup or the E.164 conversion is caught and
                // treated as no number.
                contactNumber = AppExtensionsKt.toE164(MediaUtilsKt.getContactNumber(name, App.Companion.getAppContext()));
            } catch (Throwable e) {
                contactNumber = ResultKt.createFailure(e);
            }
            resolved = (String) (!(contactNumber instanceof Result.Failure) ? contactNumber : null);
        }
        // Caching only a found number means the cache never hides a name that should throw.
        if (resolved != null) {
            resolvedCache.put(name, resolved);
        }
        if (resolved == null) {
            throw new PartnerNumberMatchingException(name, candidates);
        }
        return resolved;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
