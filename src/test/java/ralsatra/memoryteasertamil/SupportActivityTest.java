/*
 * Unit tests of SupportActivity's static board sizing: determineBoard(cards, level) sets the
 * static fields card_types, nrs_of_each_distinct_card and single_cards, which assertBoard reads
 * and createBoard uses. The state is static, so each check sees the last call that changed it.
 */
package ralsatra.memoryteasertamil;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class SupportActivityTest {

    @Test
    public void determineBoardRaisesLevelsOfSmallBoardsAndLeavesSingleCards() throws Exception {
        SupportActivity.determineBoard(8, 1); // levels 1 and 2 play as 3
        // One picture six times plus two single cards gives 8.
        assertBoard(1, 6, 2);
        SupportActivity.determineBoard(10, 1); // level 1 plays as 2
        assertBoard(1, 8, 2);
        SupportActivity.determineBoard(6, 1); // 4 or 6 cards are always pairs
        assertBoard(3, 2, 0);
        SupportActivity.main(new String[0]); // 44 cards at level 2
        // Five pictures eight times plus four single cards gives 44.
        assertBoard(5, 8, 4);
        SupportActivity.determineBoard(12, 9); // no such level
        // An unknown level leaves the values set by the previous call.
        assertBoard(5, 8, 4);
    }

    @Test
    public void createBoardRepeatsEachPictureAndAddsTheSingleCards() {
        SupportActivity.determineBoard(14, 4); // 3 pictures 4 times, 2 single cards
        String[] board = SupportActivity.createBoard(new String[]{"a", "b", "c", "d", "e"});
        assertEquals(14, board.length);
        Map<String, Integer> counts = new HashMap<>();
        for (String card : board) {
            counts.merge(card, 1, Integer::sum);
        }
        Integer[] sorted = counts.values().toArray(new Integer[0]);
        Arrays.sort(sorted);
        // Three pictures four times give the three 4s; the two single cards share one label, so
        // they count once as 2.
        assertArrayEquals(new Integer[]{2, 4, 4, 4}, sorted);
    }

    private static void assertBoard(int cardTypes, int copies, int singleCards) {
        assertEquals(cardTypes, (int) SupportActivity.card_types);
        assertEquals(copies, (int) SupportActivity.nrs_of_each_distinct_card);
        assertEquals(singleCards, (int) SupportActivity.single_cards);
    }
}
