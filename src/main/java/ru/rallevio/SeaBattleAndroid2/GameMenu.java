/*
 * Runs the whole game from one activity. The start button leads to ship positioning, which hands
 * the placed ships to startGame. startGame builds both grids and both players, wires every enemy
 * cell to one click listener, and lets gameProcess pick who moves first. Static fields hold the
 * current game. Turns pass through switchTurn: a human miss calls it, which runs computerTurn,
 * whose own miss calls it again to hand control back, while EnemyField.frozen blocks taps in
 * between.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class GameMenu extends Activity {
    
   static Player playerCurrent;
   static Player player2;
   static Player player1;
   static TextView infoText;
   static Field player1field;
   static EnemyField player2field;
   GameMenu activity = this;
   private com.google.android.gms.ads.AdView adView;
   
   public void positioning(){
	   setContentView(R.layout.positioning);
	   new Positioning(GameMenu.this);
	   
   }
   
   public void startGame(Ships[] ships){	
	   
	   setContentView(R.layout.game);
	   
	   // Order matters: PlayerHuman maps its ships onto Field.cells and PlayerComputer places its
	   // fleet on EnemyField.cells, so both grids must exist before the players do.
	   player1field = new Field(GameMenu.this);
	   player2field = new EnemyField(GameMenu.this);
	   player1 = new PlayerHuman(GameMenu.this, ships);
	   player2 = new PlayerComputer(GameMenu.this);
	           
	   infoText = (TextView) findViewById(R.id.infoWindow);

	   for (Cell[] ca: EnemyField.cells){
		   for (Cell c: ca){
			   c.setOnClickListener(onclick);
		   }
	   }
	  
	  /* Create and load the banner ad
	   */
	   
	   adView = new com.google.android.gms.ads.AdView(this);  
	   adView.setAdUnitId(getResources().getString(R.string.admob_publisher_id));
	   adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
	   LinearLayout adLayout=(LinearLayout)findViewById(R.id.adLayout);
	   adLayout.addView(adView);
	   com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
	   adView.loadAd(adRequest);
	   gameProcess();
   }
   
   public void gameProcess(){
	   firstTurn();
	   if (playerCurrent instanceof PlayerComputer){
		   infoText.setText("Computer's turn now");
		   EnemyField.frozen = true;
		   computerTurn();
	   }
	   else{
		   infoText.setText("Your turn now");
		   EnemyField.frozen = false;
	   }
   }
   
   public void switchTurn(){
	   TextView infoText = (TextView) findViewById(R.id.infoWindow);
	   // Handing the turn to the computer runs computerTurn at once, and that call does not return
	   // until the computer misses or the game ends.
	   if (playerCurrent == player2){
		   playerCurrent = player1;
		   EnemyField.frozen = false;
		   infoText.setText("Your turn");
	   } 
	   else{
		   playerCurrent = player2;
		   EnemyField.frozen = true;
		   infoText.setText("Enemy attacks!");
		   computerTurn();
	   }
   }
   
   /**
    * The side that just moved is playerCurrent, so the opposite fleet is checked; during the
    * computer's turn that is player1, which reports a loss. Returns the sentinel "no" as soon as
    * one ship floats, and only freezes both grids once all are sunk.
    */
   public static String checkWinner(){
	   
	   Player checking;
	   String answer = "";
	   if (GameMenu.playerCurrent == player2){
		   checking = player1;
		   answer = "You lose, better luck next time";
	   }
	   else {
		   checking = player2;
		   answer = "Congratulations! You win!";
	   }
	   
	   for (int i=0; i<checking.shipsArray.length; i++){
		   boolean checkShip = checking.shipsArray[i].isDestroyed();
		   if (checkShip == false){
			   return "no";
		   }
	   }
	   Field.frozen = true;
	   EnemyField.frozen = true;
	   return answer;
   }
   
   public void firstTurn(){
	   Random r = new Random();
	   // 0 gives the computer the first move and 1 gives it to the human.
	   int first = r.nextInt(2);
	   switch(first){
	       case 0: playerCurrent = player2; break;
	       case 1: playerCurrent = player1; break;
	   }
   }
   
   void computerTurn(){
       Random rand = new Random();
       boolean turn = true;
       int line;
       int column;
       // Keeps firing while it hits. An already-shot cell just draws again, a wound leaves turn
       // true, and only a miss or the end of the game stops the loop.
       while (turn){
           line = rand.nextInt(10);
           column = rand.nextInt(10);
           Cell temp = Field.cells[line][column];
           if(temp.shot != true){
               temp.shot = true;
               if (temp.occupied != true){
                   temp.setShipImage();
                   turn = false;
                   switchTurn();
               }
               else if (temp.occupied == true){
                   temp.whoOccupies.wounds++;
                   if (temp.whoOccupies.wounds == temp.whoOccupies.size){
                	   temp.whoOccupies.destroyed = true;
					   // Sinking redraws every cell of the ship, so all of them switch to the
					   // destroyed images together.
					   for (Cell c: temp.whoOccupies.occupies)
						   c.setShipImage();
					   String info = checkWinner();
					   if (!info.equals("no")){
						   turn = false;
						   endGameSequence("Game Over", info);
					   }
                   }
              	   else{
              		   temp.setShipImage();
              	   } 
               }
           }
       }
            
   }

   View.OnClickListener onclick = new View.OnClickListener()
    {         	
	        @Override
	        public void onClick(View v)
	        {	
				if (EnemyField.frozen == false){
					Cell cell = (Cell) v;
					TextView txtView = (TextView) activity.findViewById(R.id.infoWindow);
					int result = player1.shoot(cell.line, cell.column);
					// Code 0 passes the turn, 1 sinks a ship and checks for a win, 2 wounds, and
					// -1 repeats a shot; on a hit or a repeat the human keeps the turn.
					switch (result){
						case 0: txtView.setText("Oops, you missed"); switchTurn(); break;
						case 1: txtView.setText("Enemy ship destroyed! Keep going!"); 
							String winner = checkWinner();
							if (!winner.equals("no")){
								txtView.setText("Congratulations! You win!");
								endGameSequence("Congratulations!", "You won the game, want to do it again?");
							}
							break;
						case 2: txtView.setText("Wounded it!"); break;
						case -1: txtView.setText("You already shot there, try new target"); break;
					}
				} 
	        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);	
        Button buttonStart = (Button) findViewById(R.id.StartButton);
        buttonStart.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
			public void onClick(View v) {
				positioning();
				}
			});
    }
    
    void endGameSequence(String title, String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) {
		    	// Both static grids are emptied before positioning starts again; the next
		    	// startGame fills them.
		    	Field.cells = new Cell[10][10];
		    	EnemyField.cells = new EnemyCell[10][10];
		    	activity.setContentView(R.layout.positioning);
				new Positioning(GameMenu.this);
		    }
		});
		builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setCancelable(false);
		AlertDialog alert = builder.create();
		alert.show();   	
    }

}
