package ru.rallevio.SeaBattleAndroid2;

class Ship4 extends Ships{

    Ship4(Cell[] array){
        if(array==null) {
            this.size = 4;
        }
        else{
            occupy(array);
            this.size=4;
        }
    }

    /**
     * Same rule as Ship3 over four cells. E.g. line 0, columns 3 to 6 sum to 3, 4, 5, 6, so 3 is
     * START, 6 is END, and 4 and 5 are MID. occupies must be set first.
     */
    Position getPosition(Cell cell){
       int[] all = new int[4];

        for(int i=0; i<4; i++){
            all[i]=this.occupies[i].line+this.occupies[i].column;

        }

        int max = getMax(getMax(all[0],all[1]),getMax(all[2],all[3]));
        int min = getMin(getMin(all[0],all[1]),getMin(all[2],all[3]));

        if(this.occupies[0].line == this.occupies[1].line){
            return ((cell.column+cell.line)==max) ? Position.HORIZONTAL_END : ((cell.column+cell.line)==min) ? Position.HORIZONTAL_START : Position.HORIZONTAL_MID;
        }
        else{
            return ((cell.column+cell.line)==max) ? Position.VERTICAL_END : ((cell.column+cell.line)==min) ? Position.VERTICAL_START : Position.VERTICAL_MID;
        }
    }
}
