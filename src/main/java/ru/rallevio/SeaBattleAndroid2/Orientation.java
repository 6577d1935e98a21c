/*
 * The two directions a ship can lie on the grid.
 */
package ru.rallevio.SeaBattleAndroid2;

enum Orientation {
    VERTICAL, HORIZONTAL       
}
