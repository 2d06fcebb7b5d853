package uz.asaxiy.market.ui.profile.installment_level.small_things;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import uz.asaxiy.domain.murobaha.dto.level.my.Requirement;

// Orders requirements that are done before those that are not.
public final class RequirementDoneComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // The arguments are swapped, giving descending order on isDone, so done requirements sort
        // first.
        return ComparisonsKt.compareValues(((Requirement) t2).isDone(), ((Requirement) t).isDone());
    }
}
