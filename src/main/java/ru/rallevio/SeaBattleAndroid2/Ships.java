/*
 * Base for the four ship sizes. occupy links a ship and its cells both ways, marking each cell
 * occupied with this ship as its owner.
 */
package ru.rallevio.SeaBattleAndroid2;

public abstract class Ships {
    int size;
    int wounds;
    //every ship knows which cells it occupies
    Cell[] occupies;

    boolean destroyed=false;

    public boolean isDestroyed(){
        return destroyed;
    }

    int getMax(int first, int second){
        return (first>second) ? first : second;
    }
    int getMin(int first, int second){
        return (first<=second) ? first : second;
    }

    void occupy(Cell[] array){
        // Assigned before the loop, so the full array is in place before any cell's setShipImage
        // runs.
        occupies = array;
        for(Cell x : array){
            x.occupied = true;
            x.whoOccupies = this;
            x.setShipImage();
        }
    }

    abstract Position getPosition(Cell cell);

}
