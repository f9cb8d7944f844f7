package com.syrafen.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class Utili {

    /**
     * Returns avalableQue distinct numbers from 1..total in random order. For example, total 5 and
     * avalableQue 3 could give [4, 1, 5]. avalableQue must not exceed total, or list.get throws.
     */
    public static ArrayList<Integer> rendomQuestion(int total, int avalableQue) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        ArrayList<Integer> selectedQuestion = new ArrayList<>();
        for (int i = 1; i <= total; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        for (int i = 0; i < avalableQue; i++) {
            selectedQuestion.add(list.get(i));
            System.out.println(list.get(i));
        }
        return selectedQuestion;
    }
}
