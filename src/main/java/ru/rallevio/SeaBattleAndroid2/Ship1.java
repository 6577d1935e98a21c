/*
 * Single-cell ship: its size is always 1, and every cell it holds reports Position.SOLO.
 */
package ru.rallevio.SeaBattleAndroid2;

class Ship1 extends Ships{
    Ship1(Cell[] array){
        if(array==null) {
            this.size = 1;
        }
        else{
            occupy(array);
            this.size=1;
        }

    }

    @Override
    Position getPosition(Cell cell) {
        return Position.SOLO;
    }
}
