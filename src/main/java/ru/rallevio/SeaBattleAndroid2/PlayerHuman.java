/*
 * Plays the human side: shoot resolves a tap on EnemyField.cells, and the constructor moves the
 * fleet placed during positioning onto the game grid.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;

class PlayerHuman extends Player{
        
	/**
	 * Returns -1 for a cell already shot, 0 for a miss, 2 for a wound, and 1 when the hit sinks
	 * the ship and all of its cells are redrawn.
	 */
	public int shoot(int l, int c){
		Cell temp = EnemyField.cells[l][c];
		int result = 0;
		if (temp.shot != true){
			result = 0;
			temp.shot = true;
            if (temp.occupied != true){
                temp.setShipImage();
            }
            else if (temp.occupied == true){
            	temp.whoOccupies.wounds++;
            	if(temp.whoOccupies.wounds == temp.whoOccupies.size){
            		temp.whoOccupies.destroyed = true;
            		result = 1;
            		for (Cell c2: temp.whoOccupies.occupies)
            			c2.setShipImage();
            	}
            	else{
            		result = 2;
                    temp.setShipImage();
                } 
            }         
		}
		else
			result = -1;
		return result;
	}

	int turn() {
		return 0;
	}
	
	PlayerHuman(Activity activity, Ships[] array){
		super(activity);     
		// create ship display cells reference for a player
        shipsArray = new Ships[10];
        // Expects at least ten ships. Each gets new cells taken from Field.cells at the same line
        // and column as its old ones, so Field must be built first.
        for (int i = 0; i<shipsArray.length; i++){
            Cell [] arr;
            Ships temp = array[i];
            arr = new Cell[temp.size];
            for (int w = 0; w<temp.occupies.length; w++)
                   arr[w]=Field.cells[temp.occupies[w].line][temp.occupies[w].column];
            temp.occupies=null;
            temp.occupy(arr);
            shipsArray[i] = temp;
       }		
	}   
}
