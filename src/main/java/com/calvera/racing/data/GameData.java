package com.calvera.racing.data;

/**
 * The game's data of one run, made anew by GameManager.loadAssets. Nothing is kept in it yet.
 */
public class GameData {
}
