/*
 * Checks that LetterFirstComparator puts letters before any other character and treats two
 * letters, or two non-letters, as equal.
 */
package com.zoho.salesiq.presentation.reports.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LetterFirstComparatorTest {

    @Test
    public void lettersSortBeforeOtherCharactersAndKeepTheirOrder() {
        // Two letters mixed in among three non-letters, in an order that a plain character sort
        // would change.
        List<Character> chars = new ArrayList<>(Arrays.asList('1', 'b', '#', 'a', '9'));
        chars.sort(new LetterFirstComparator());
        // The sort is stable and only letter against non-letter decides, so each group keeps its order.
        assertEquals(Arrays.asList('b', 'a', '1', '#', '9'), chars);
    }

    @Test
    public void twoLettersOrTwoNonLettersTie() {
        LetterFirstComparator comparator = new LetterFirstComparator();
        assertEquals(0, comparator.compare('x', 'y'));
        assertEquals(0, comparator.compare('1', '-'));
        // A negative result puts the letter first.
        assertTrue(comparator.compare('z', '0') < 0);
    }
}
