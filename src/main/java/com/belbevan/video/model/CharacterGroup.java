/*
 * Pairs a startWith value with the characters that share it; getCharacterList builds one per run
 * of equal values, and setCharacters stores the given list itself, not a copy.
 */
package com.belbevan.video.model;

import java.util.ArrayList;

public class CharacterGroup {

    private ArrayList<Character> characters = new ArrayList<>();
    private String startWith = "";

    public ArrayList<Character> getCharacters() {
        return characters;
    }

    public String getStartWith() {
        return startWith;
    }

    public void setCharacters(ArrayList<Character> characters) {
        this.characters = characters;
    }

    public void setStartWith(String startWith) {
        this.startWith = startWith;
    }
}
