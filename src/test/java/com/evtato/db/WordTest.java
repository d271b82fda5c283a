/*
 * Loads the word pool for a language and a category into the static list _Word.words and checks
 * which words each pair yields. load adds to the pool and shuffles it, so each check clears the
 * pool first. A category of the other language, or an unknown language, adds nothing.
 */
package com.evtato.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WordTest {

    static List<String> load(int lang, int category) {
        // load adds to what is there, so without this the previous category's words would still be
        // in the list.
        _Word.clear();
        _Word.load(lang, category);
        List<String> words = new ArrayList<String>();
        for (_Word word : _Word.words) {
            // Every word must carry the language and the category that were passed in.
            assertEquals(lang, word.lang);
            assertEquals(category, word.category);
            words.add(word.word);
        }
        return words;
    }

    @Test
    public void eachLanguageLoadsItsOwnCategoriesAndAllOfThem() {
        List<String> animals = load(_Word.KATA_LANG_EN, _Word.KATA_CATEGORY_ANIMALS);
        assertTrue(animals.contains("ZEBRA"));
        assertTrue(load(_Word.KATA_LANG_EN, _Word.KATA_CATEGORY_FOODS).contains("RAMEN"));
        List<String> fruit = load(_Word.KATA_LANG_IN, _Word.KATA_CATEGORY_BUAHAN);
        assertEquals(86, fruit.size());
        assertEquals(7, load(_Word.KATA_LANG_IN, _Word.KATA_CATEGORY_HARI).size());

        List<String> all = load(_Word.KATA_LANG_EN, _Word.KATA_CATEGORY_ALL);
        assertTrue(all.containsAll(animals));
        assertTrue(all.contains("WORD"));
        assertTrue(load(_Word.KATA_LANG_IN, _Word.KATA_CATEGORY_ALL).containsAll(fruit));
    }

    @Test
    public void theOtherLanguagesCategoryOrAnUnknownLanguageAddsNothing() {
        assertTrue(load(_Word.KATA_LANG_EN, _Word.KATA_CATEGORY_BINATANG).isEmpty());
        assertTrue(load(_Word.KATA_LANG_IN, _Word.KATA_CATEGORY_ANIMALS).isEmpty());
        // 3 is not a known language code, so the pool stays empty.
        assertTrue(load(3, _Word.KATA_CATEGORY_ALL).isEmpty());
    }

    @Test
    public void loadAddsToThePoolAndShufflesIt() {
        List<String> days = load(_Word.KATA_LANG_EN, _Word.KATA_CATEGORY_DAY);
        assertTrue(days.contains("THURSDAY"));
        _Word.load(_Word.KATA_LANG_EN, _Word.KATA_CATEGORY_DAY);
        // Loading the same seven days twice gives 14 entries; duplicates are kept.
        assertEquals(14, _Word.words.size());
        boolean shuffled = false;
        // Up to 20 reloads are tried, since a shuffle can give the same order by chance.
        for (int i = 0; i < 20 && !shuffled; i++) shuffled = !load(_Word.KATA_LANG_EN, _Word.KATA_CATEGORY_DAY).equals(days);
        assertTrue(shuffled);
    }

}
