/*
 * Which piece of a ship a cell holds, used by Cell to pick its image.
 */
package ru.rallevio.SeaBattleAndroid2;

enum Position {
    SOLO, HORIZONTAL_MID, HORIZONTAL_END, HORIZONTAL_START, VERTICAL_START, VERTICAL_MID, VERTICAL_END        
}
