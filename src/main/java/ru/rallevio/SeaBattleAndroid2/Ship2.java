/*
 * Two-cell ship. getPosition marks the cell with the larger line+column sum as END and the other
 * as START, choosing horizontal when both cells share a line. For cells (3,4) and (3,5) the sums
 * are 7 and 8, so (3,5) is HORIZONTAL_END.
 */
package ru.rallevio.SeaBattleAndroid2;

class Ship2 extends Ships{

    Ship2(Cell[] array){
        if(array==null) {
            this.size = 2;
        }
        else{
            occupy(array);
            this.size=2;
        }
    }

    Position getPosition(Cell cell){
        int[] all = new int[2];

        for(int i=0; i<2; i++){
            all[i]=this.occupies[i].line+this.occupies[i].column;
        }

        int max = getMax(all[0],all[1]);

        if(this.occupies[0].line == this.occupies[1].line){
            return ((cell.column+cell.line)==max) ? Position.HORIZONTAL_END : Position.HORIZONTAL_START;
        }
        else{
            return ((cell.column+cell.line)==max) ? Position.VERTICAL_END : Position.VERTICAL_START;
        }
    }
}
