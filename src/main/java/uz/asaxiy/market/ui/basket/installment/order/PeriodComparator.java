/*
 * Orders InstallmentTypeWithAmountDto values by their periods, ascending. Kotlin's compareValues
 * places a null period before any non-null one, and a non-DTO argument fails the cast.
 */
package uz.asaxiy.market.ui.basket.installment.order;

import java.util.Comparator;

import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto;

public final class PeriodComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        InstallmentTypeWithAmountDto it = (InstallmentTypeWithAmountDto) a;
        InstallmentTypeWithAmountDto it2 = (InstallmentTypeWithAmountDto) b;
        return kotlin.comparisons.ComparisonsKt.compareValues(it.getPeriods(), it2.getPeriods());
    }
}
