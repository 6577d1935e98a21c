/*
 * Three-cell ship. getPosition ranks a cell by its line+column sum, which grows steadily along a
 * straight ship whatever the order of occupies. The largest sum is END, the smallest is START, and
 * the remaining cell is MID. The ship counts as horizontal when its first two cells share a line.
 */
package ru.rallevio.SeaBattleAndroid2;

class Ship3 extends Ships {
    Ship3(Cell[] array){
        if(array==null) {
            this.size = 3;
        }
        else{
            occupy(array);
            this.size=3;
        }
    }

    Position getPosition(Cell cell){
        int[] all;
        all = new int[3];

        for(int i=0; i<3; i++){
            all[i]=this.occupies[i].line+this.occupies[i].column;

        }

        int max = getMax(getMax(all[0],all[1]),all[2]);
        int min = getMin(getMin(all[0],all[1]),all[2]);

        if(this.occupies[0].line == this.occupies[1].line){
            return ((cell.column+cell.line)==max) ? Position.HORIZONTAL_END : ((cell.column+cell.line)==min) ? Position.HORIZONTAL_START : Position.HORIZONTAL_MID;
        }
        else{
            return ((cell.column+cell.line)==max) ? Position.VERTICAL_END : ((cell.column+cell.line)==min) ? Position.VERTICAL_START : Position.VERTICAL_MID;
        }
    }
}
