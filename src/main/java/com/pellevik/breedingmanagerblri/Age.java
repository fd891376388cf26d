package com.pellevik.breedingmanagerblri;

/**
 * A cow's age as AllCowInfoAdapter works it out. It prints as years-months-days, the order of the
 * list's age column.
 */
public class Age {

    private int days;
    private int months;
    private int years;

    public Age(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }

    @Override
    public String toString() {
        return years + "-" + months + "-" + days;
    }
}
