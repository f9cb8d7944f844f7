package com.syrafen.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class Utili {

    /**
     * Returns availableQue distinct numbers from 1..total in random order. For example, total 5 and
     * availableQue 3 could give [4, 1, 5]. availableQue must not exceed total, or list.get throws.
     */
    public static ArrayList<Integer> randomQuestion(int total, int availableQue) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        ArrayList<Integer> selectedQuestion = new ArrayList<>();
        for (int i = 1; i <= total; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        for (int i = 0; i < availableQue; i++) {
            selectedQuestion.add(list.get(i));
            System.out.println(list.get(i));
        }
        return selectedQuestion;
    }
}
