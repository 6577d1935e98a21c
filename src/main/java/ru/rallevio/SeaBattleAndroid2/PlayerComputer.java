/*
 * Plays the computer side. Construction places ten ships at random on EnemyField.cells, so the
 * enemy grid must already exist. turn fires at random unshot cells of Field.cells. line and column
 * are scratch fields shared by placement and firing, and shoot always returns 1 without touching a
 * cell.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;

import java.util.Random;

class PlayerComputer extends Player{

    Random rand = new Random();
    int line;
    int column;
    
    PlayerComputer(Activity activity){
    	super(activity);
    	placeShips();
    }
    
    int turn(){     	
        boolean turn = true;
        try {
			// Sleeps one second on the calling thread before choosing a target.
			Thread.sleep(1000);
		} catch (InterruptedException e) {}
        // Repeats until a miss and returns 0 then; a hit updates wounds and redraws, then the loop
        // draws again, so a hit never returns.
        while (turn){
        	line = rand.nextInt(10);
        	column = rand.nextInt(10);
            Cell temp = Field.cells[line][column];
            if(temp.shot != true){
                temp.shot = true;
                if (temp.occupied != true){
                    temp.setShipImage();
                    turn = false;
                    return 0;
                }
                else if (temp.occupied == true){
                	temp.whoOccupies.wounds++;
                    if (temp.whoOccupies.wounds == temp.whoOccupies.size){
                    	temp.whoOccupies.destroyed = true;
                    	for (Cell c: temp.whoOccupies.occupies)
                    		c.setShipImage();

                     }
                    else{
                    	temp.setShipImage();
                    } 
                    }
                }
            }       	
        return -1; //dead code
        }

    int shoot(int l, int c){
        return 1;
    }
    
    void placeShips(){ 

 /////////////// four-mast ship ///////////////////////////////        
         shipsArray = new Ships[10];
         while(true){
        	 int ver = rand.nextInt(2);
     	     line= rand.nextInt(10);
             column = rand.nextInt(10);
             if (line+column<=15){
                 if (ver == 0 && column+3 < 10){
                	 shipsArray[0] = new Ship4(new Cell[]{EnemyField.cells[line][column], EnemyField.cells[line][column+1], EnemyField.cells[line][column+2], EnemyField.cells[line][column+3]});
                     break;
                 }
                 else if (ver == 1 && line+3 < 10){
                	 shipsArray[0] = new Ship4(new Cell[]{EnemyField.cells[line][column], EnemyField.cells[line+1][column], EnemyField.cells[line+2][column], EnemyField.cells[line+3][column]}); 
                     break;
                 }
       
             }
         }
         
     /////////////// three-mast ships  ///////////////////////////////       
         for (int i=1; i<3; ){
         	 int ver = rand.nextInt(2);
     	     line= rand.nextInt(10);
             column = rand.nextInt(10);
             if (line+column<=16){
                 if (ver == 0 && column+2<10 && !(EnemyField.cells[line][column].occupied || EnemyField.cells[line][column+1].occupied || EnemyField.cells[line][column+2].occupied)){
	            	 shipsArray[i] = new Ship3(new Cell[]{EnemyField.cells[line][column], EnemyField.cells[line][column+1], EnemyField.cells[line][column+2]});
                     i++;
                 }
                 else if (ver == 1 && line+2<10 && !(EnemyField.cells[line][column].occupied || EnemyField.cells[line+1][column].occupied || EnemyField.cells[line+2][column].occupied)){
                	 shipsArray[i] = new Ship3(new Cell[]{EnemyField.cells[line][column], EnemyField.cells[line+1][column], EnemyField.cells[line+2][column]}) ;                 	
                     i++;
                 }
       
             }
         }

     /////////////// two-mast ships  ///////////////////////////////            
         for (int i=3; i<6; ){

         	 int ver = rand.nextInt(2);
     	     line= rand.nextInt(10);
             column = rand.nextInt(10);
             if (line+column<=17){
                 if (ver == 0 && column+1<10 && !(EnemyField.cells[line][column].occupied || EnemyField.cells[line][column+1].occupied)){
                     shipsArray[i] = new Ship2(new Cell[]{EnemyField.cells[line][column], EnemyField.cells[line][column+1]});
                     i++;
                 }
                 else if (ver == 1 && line+1<10 && !(EnemyField.cells[line][column].occupied || EnemyField.cells[line+1][column].occupied)){
                	 shipsArray[i] = new Ship2(new Cell[]{EnemyField.cells[line][column], EnemyField.cells[line+1][column]}) ;                 	
                     i++;
                 }
       
             }
         }
     
     /////////////// one-mast ships  ///////////////////////////////            
         for (int i=6; i<10;){
        	 do{
                 line = rand.nextInt(10);
             	 column = rand.nextInt(10);
                 if (!EnemyField.cells[line][column].occupied){
                     shipsArray[i]= new Ship1(new Cell[]{EnemyField.cells[line][column]});
                     break;
                 } 
             } while (true);
             i++;
            }
    }
}
