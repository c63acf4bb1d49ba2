/*
 * Works out how a board of a given size is made up and builds its list of picture names.
 * determineBoard turns a card count and a difficulty level into three static fields: how many
 * distinct pictures are used, how many copies of each, and how many leftover cards there are.
 * createBoard reads those fields to lay out the name array, so it must be called after
 * determineBoard. Because the fields are static, every caller shares one board description and the
 * last determineBoard call wins.
 */
package ralsatra.memoryteasertamil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/**
 * Helper class for cardboard
 */

public class SupportActivity {


    // Functions in this class
    // * Board dimension

    public static Integer card_types;
    /**
     * Together the three fields give the board length, card_types × nrs_of_each_distinct_card +
     * single_cards; for any level, that sum equals the card count whenever the count is even.
     */
    public static Integer nrs_of_each_distinct_card;
    public static Integer single_cards;

    /**
     * Sets the shared static fields through the instance; the only use shown is the call with
     * three zeros, which resets them before determineBoard.
     */
    SupportActivity(Integer cardTypes, Integer copiesPerType, Integer singleCards) {
        this.card_types = cardTypes;
        this.nrs_of_each_distinct_card = copiesPerType;
        this.single_cards = singleCards;
    }


    /**
     * Level 1–5 sets 10, 8, 6, 4 or 2 copies per picture. The count divided by the copies gives
     * the number of pictures, and the remainder gives the leftover cards. For example, 44 cards at
     * level 2 give 5 pictures × 8 copies plus 4 leftovers. A level outside 1–5 matches no case and
     * leaves the fields unchanged.
     */
    public static void determineBoard(Integer nrofCards, Integer leveli) {

        int level = leveli;

        // Boards of 4 or 6 cards always use plain pairs, whatever the level.
        if (nrofCards == 4 || nrofCards == 6) {
            card_types = nrofCards / 2;
            nrs_of_each_distinct_card = 2;
            single_cards = 0;
        } else {
            if (nrofCards == 8) {
                // With 8 cards, levels 1 and 2 would need 10 or 8 copies, so they are raised to
                // level 3. That gives 1 picture × 6 plus 2 leftovers.
                if (level == 1 || level == 2) {
                    level = 3;
                }

                switch (level) {
                    case 3:
                        card_types = nrofCards / 6;
                        nrs_of_each_distinct_card = 6;
                        single_cards = nrofCards % 6;
                        break;

                    case 4:
                        card_types = nrofCards / 4;
                        nrs_of_each_distinct_card = 4;
                        single_cards = nrofCards % 4;
                        break;

                    case 5:
                        card_types = nrofCards / 2;
                        nrs_of_each_distinct_card = 2;
                        single_cards = 0;
                        break;

                }

            } else {
                if (nrofCards == 10) {
                    // With 10 cards, level 1 is raised to 2, giving 1 picture × 8 plus 2
                    // leftovers.
                    if (level == 1) {
                        level = 2;
                    }
                    switch (level) {
                        case 2:
                            card_types = nrofCards / 8;
                            nrs_of_each_distinct_card = 8;
                            single_cards = nrofCards % 8;
                            break;

                        case 3:
                            card_types = nrofCards / 6;
                            nrs_of_each_distinct_card = 6;
                            single_cards = nrofCards % 6;
                            break;

                        case 4:
                            card_types = nrofCards / 4;
                            nrs_of_each_distinct_card = 4;
                            single_cards = nrofCards % 4;
                            break;
                        case 5:
                            card_types = nrofCards / 2;
                            nrs_of_each_distinct_card = 2;
                            single_cards = 0;
                            break;

                    }
                } else {
                    // All other counts use the level as given, so a count below the copy number
                    // yields zero pictures and only leftover cards.
                    switch (level) {
                        case 1:
                            card_types = nrofCards / 10;
                            nrs_of_each_distinct_card = 10;
                            single_cards = nrofCards % 10;
                            break;
                        case 2:
                            card_types = nrofCards / 8;
                            nrs_of_each_distinct_card = 8;
                            single_cards = nrofCards % 8;
                            break;
                        case 3:
                            card_types = nrofCards / 6;
                            nrs_of_each_distinct_card = 6;
                            single_cards = nrofCards % 6;
                            break;
                        case 4:
                            card_types = nrofCards / 4;
                            nrs_of_each_distinct_card = 4;
                            single_cards = nrofCards % 4;
                            break;
                        case 5:
                            card_types = nrofCards / 2;
                            nrs_of_each_distinct_card = 2;
                            single_cards = 0;
                            break;

                    }
                }
            }
        }

    }


    /**
     * Shuffles the picture names in place, then takes the first card_types of them, each repeated
     * nrs_of_each_distinct_card times. For 10 cards at level 3 that is 6 cards of one picture
     * followed by 4 of the next.
     */
    public static String[] createBoard(String[] pictureBoard) {

        Collections.shuffle(Arrays.asList(pictureBoard));
        // The order of cards here is not the play order; the caller shuffles the result.
        String[] boardData = new String[card_types
                * nrs_of_each_distinct_card + single_cards];

        int position = 0;
        // Copy-major order: each copy writes every picture once before the next copy begins.
        for (int copy = 0; copy < nrs_of_each_distinct_card; copy++) {
            for (int type = 0; type < card_types; type++) {
                // Prints each position and picture index to standard output.
                System.out.println(position + " " + type);
                boardData[position] = pictureBoard[type];
                position += 1;
            }
        }
        // leftover cards all show the next unused image
        for (int j = 0; j < single_cards; j++) {
            // pictureBoard[card_types] must exist whenever single_cards is above 0.
            boardData[position] = pictureBoard[card_types];
            position += 1;
        }
        return boardData;
    }


    /**
     * Runs determineBoard once for 44 cards at level 2, which leaves 5, 8 and 4 in the static
     * fields.
     */
    public static void main(String[] args) throws IOException{
        // determine   board
        determineBoard(44, 2);




    }
}
