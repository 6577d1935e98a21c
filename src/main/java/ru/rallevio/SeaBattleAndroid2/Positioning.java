/*
 * Runs the ship-placement screen. It builds a 10×10 grid of Cell views and lets the player pick up
 * the next unplaced ship from the preview image, drop it on the grid, lift placed ships off again
 * and flip the orientation. Three pieces of shared state tie the listeners together: posArray
 * holds the ships still to place, taken holds the ship in hand, and orientation drives both
 * checkAvailable and the preview drawn by showShip. A grid click while holding a ship asks
 * checkAvailable for a run of free cells and hands that run to Ships.occupy. The Ready button
 * passes all ten ships to the activity, but only once posArray is empty and no ship is held.
 */
package ru.rallevio.SeaBattleAndroid2;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class Positioning{
    TextView infoText;
    /**
     * Indexed as cells[line][column], both 0 to 9, and filled by the constructor. checkAvailable
     * reads neighbouring cells from it.
     */
    Cell[][] cells = new Cell[10][10];
    /**
     * The fleet has ten ships: one of size 4, two of 3, three of 2 and four of 1. Each is built
     * with a null array, so only its size is set until it is placed.
     */
    Ship4 ship4 = new Ship4(null);
    Ship3 ship31 = new Ship3(null);
    Ship3 ship32 = new Ship3(null);
    Ship2 ship21 = new Ship2(null);
    Ship2 ship22 = new Ship2(null);
    Ship2 ship23 = new Ship2(null);

    Ship1 ship11 = new Ship1(null);
    Ship1 ship12 = new Ship1(null);
    Ship1 ship13 = new Ship1(null);
    Ship1 ship14 = new Ship1(null);

    /**
     * Ships not yet on the grid. Index 0 is the one shown in the preview and the one picked up
     * next. Empty, with nothing held, means every ship is placed.
     */
    ArrayList<Ships> posArray = new ArrayList<Ships>();
    /**
     * Filled only when Ready is accepted, largest ship first, and then handed to
     * GameMenu.startGame.
     */
    Ships[] shipsForwarding = new Ships[10];

    /**
     * Read when a held ship is dropped on the grid and when the preview is drawn. Toggled by the
     * turn button.
     */
    Orientation orientation;
    /**
     * The ship picked up from the preview and not yet dropped. While non-null it is neither in
     * posArray nor on the grid.
     */
    Ships taken = null;
    /**
     * Preview of the held ship or the next one. Its background is green while a ship is held and
     * white otherwise.
     */
    ImageView shipImage = null;

    GameMenu activity;
    Positioning positioning;


    Positioning(GameMenu activity){


        this.orientation = Orientation.HORIZONTAL;
        this.activity = activity;

        this.positioning = this;

        infoText = (TextView) activity.findViewById(R.id.infoWindow1);

        // The add order fixes the picking order: the four-cell ship is offered first and the
        // single cells last.
        posArray.add(ship4);

        posArray.add(ship31);
        posArray.add(ship32);


        posArray.add(ship21);
        posArray.add(ship22);
        posArray.add(ship23);

        posArray.add(ship11);
        posArray.add(ship12);
        posArray.add(ship13);
        posArray.add(ship14);


        TableRow prow0 = (TableRow) activity.findViewById(R.id.prow0);
        TableRow prow1 = (TableRow) activity.findViewById(R.id.prow1);
        TableRow prow2 = (TableRow) activity.findViewById(R.id.prow2);
        TableRow prow3 = (TableRow) activity.findViewById(R.id.prow3);
        TableRow prow4 = (TableRow) activity.findViewById(R.id.prow4);
        TableRow prow5 = (TableRow) activity.findViewById(R.id.prow5);
        TableRow prow6 = (TableRow) activity.findViewById(R.id.prow6);
        TableRow prow7 = (TableRow) activity.findViewById(R.id.prow7);
        TableRow prow8 = (TableRow) activity.findViewById(R.id.prow8);
        TableRow prow9 = (TableRow) activity.findViewById(R.id.prow9);


        //fill the table and give listeners
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        for(int i=0; i<10; i++){
            for(int j=0; j<10; j++){

                //first arraytable, then datatable, so it could go as i j
                //or arraytable first, then data... means: as j i
                final Cell newCell = new Cell(activity, i, j);
                //set size of cells
                LinearLayout lineh = (LinearLayout)activity.findViewById(R.id.linh);

                int h = lineh.getHeight();
                // Splitting the width by 11 leaves spare room beside ten cells; for example, a
                // 1080 px wide screen gives 98 px cells.
                int pixels = size.x/11;


                //shrink cells when the grid does not fit the screen height
                if(size.y <= pixels*10 + h + 40){
                    // Example: 98 px cells, h = 200 and a 1200 px high screen give 980 + 200 + 40
                    // = 1220 ≥ 1200, so the cells drop to 58 px.
                    pixels = pixels - 40;
                }

                newCell.setLayoutParams(new TableRow.LayoutParams(pixels, pixels));

                //set listener

                newCell.setOnClickListener(new View.OnClickListener() {
                    // Covers three cases: drop the held ship on a free cell, refuse a drop on an
                    // occupied cell, or lift a placed ship when nothing is held.
                    @Override
                    public void onClick(View v) {
                        Cell clicked = (Cell) v;
                        //if holding a ship, try to place it
                        if(taken != null){
                            //if it's not occupied
                            if(!clicked.occupied){
                                //fill cells with ship
                                Cell[] temp;
                                //if there's enough room
                                if((temp=checkAvailable(orientation, clicked, taken))!=null){
                                    // On success the ship takes the returned cells and the preview
                                    // moves on to the next ship. On a null result nothing changes
                                    // and the ship stays held.
                                    taken.occupy(temp);
                                    taken = null;
                                    shipImage.setBackgroundColor(Color.WHITE);
                                    showShip();
                                    if(posArray.size()!=0) {
                                        infoText.setText("Please place next ship");
                                    }else{
                                        infoText.setText("Press Ready when you are");
                                    }
                                }
                            }
                            else{
                                infoText.setText("This cell is occupied, please choose another one");
                            }
                        }
                        //pick up a ship to move
                        else{
                            // The lifted ship goes back to the front of posArray, not into taken,
                            // so the player taps the preview to hold it again. Its occupies array
                            // is left as it was until the next occupy replaces it.
                            if(taken == null && clicked.occupied){
                                Ships temp = clicked.whoOccupies;
                                // Clearing every cell of the ship makes them read as free to
                                // checkAvailable.
                                for(Cell x: clicked.whoOccupies.occupies){
                                    x.occupied=false;
                                    x.whoOccupies=null;
                                    x.setShipImage();
                                }
                                posArray.add(0, temp);
                                showShip();
                            }
                        }
                    }
                });


                // Row i of the array matches checkAvailable's cells[line][column] lookups.
                cells[i][j] = newCell;
                //add cells to the rows

                switch (i){
                    case 0:
                        prow0.addView(cells[i][j]);
                        break;
                    case 1:
                        prow1.addView(cells[i][j]);
                        break;
                    case 2:
                        prow2.addView(cells[i][j]);
                        break;
                    case 3:
                        prow3.addView(cells[i][j]);
                        break;
                    case 4:
                        prow4.addView(cells[i][j]);
                        break;
                    case 5:
                        prow5.addView(cells[i][j]);
                        break;
                    case 6:
                        prow6.addView(cells[i][j]);
                        break;
                    case 7:
                        prow7.addView(cells[i][j]);
                        break;
                    case 8:
                        prow8.addView(cells[i][j]);
                        break;
                    case 9:
                        prow9.addView(cells[i][j]);
                        break;
                }
            }
        }

        // Looked up after the grid listeners are attached. Those listeners only run on later
        // clicks, by which time this field is set, and showShip below already needs it.
        shipImage = (ImageView) activity.findViewById(R.id.shipView);

        shipImage.setClickable(true);
        shipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap holds the front ship and removes it from posArray. A second tap
                // returns it to the front, so the same ship is offered again.
                if(taken == null && posArray.size() > 0){
                    taken = posArray.get(0);
                    posArray.remove(0);
                    shipImage.setBackgroundColor(Color.GREEN);
                }
                else if(taken != null){
                    posArray.add(0, taken);
                    taken = null;
                    shipImage.setBackgroundColor(Color.WHITE);
                    showShip();
                }
            }
        });


        // Draws the four-cell ship before any click.
        showShip();


        Button turnButton = (Button) activity.findViewById(R.id.turnbutton);
        turnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling also applies to a ship already held, because both showShip and the next
                // grid drop read orientation.
                if(orientation == Orientation.HORIZONTAL){
                    orientation = Orientation.VERTICAL;
                }else{
                    orientation = Orientation.HORIZONTAL;
                }
                showShip();
            }
        });

        Button readyButton = (Button) activity.findViewById(R.id.readybutton);

        readyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Starting is allowed only once posArray is empty and no ship is held.
                if(posArray.size()==0 && taken == null){
                    //creating array for forwarding
                    shipsForwarding[0] = ship4;
                    shipsForwarding[1] = ship31;
                    shipsForwarding[2] = ship32;
                    shipsForwarding[3] = ship21;
                    shipsForwarding[4] = ship22;
                    shipsForwarding[5] = ship23;
                    shipsForwarding[6] = ship11;
                    shipsForwarding[7] = ship12;
                    shipsForwarding[8] = ship13;
                    shipsForwarding[9] = ship14;

                    // The array order matches the constructor fields, largest ship first.
                    activity.startGame(shipsForwarding);
                }
            }
        });

    }


    //checking for availability in this type of orientation ad size of ship and forming array for it

    Cell[] checkAvailable(Orientation orient, Cell cell, Ships ship){
        // The result has ship.size slots, with the clicked cell always at index 0. Cells are not
        // stored in board order: a 3-cell ship at column 4 with column 6 taken yields columns 4,
        // 5, 3.
        Cell[] returning = new Cell[ship.size];
        //in any case

        returning[0] = cell;

        switch(orient){
            case HORIZONTAL:
                //normal
                if((cell.column + (ship.size-1))<10){
                    for(int n = 1; n < ship.size; n++){
                        if(!cells[cell.line][cell.column+n].occupied){
                            returning[n] = cells[cell.line][cell.column+n];
                        }else{
                            //blocked ahead: try to fill the rest to the left
                            if(cell.column-(ship.size-n) >= 0){
                                for(int m = 1; m <= (ship.size-n); m++){
                                    if(!cells[cell.line][cell.column-m].occupied){
                                        //starting from end
                                        returning[(returning.length-m)] = cells[cell.line][cell.column-m];
                                    }else{
                                        // Any blocked cell on the left rejects the whole
                                        // placement. The break below then also ends the rightward
                                        // walk.
                                        returning = null;
                                        break;
                                    }
                                }
                            }else{
                                returning = null;
                            }
                            break;
                        }
                    }
                }
                else if((cell.column - (ship.size-1))>=0){
                    for(int n = 1; n < ship.size; n++){
                        if(!cells[cell.line][cell.column-n].occupied){
                            returning[n] = cells[cell.line][cell.column-n];
                        }
                        else{
                            returning = null;
                            break;
                        }
                    }
                }
                break;

            case VERTICAL:
                // Same scheme as HORIZONTAL, with line in place of column: grow down first, then
                // up from the clicked cell.
                if((cell.line + (ship.size-1))<10){
                    for(int n = 1; n < ship.size; n++){
                        if(!cells[cell.line+n][cell.column].occupied){
                            returning[n] = cells[cell.line+n][cell.column];
                        }else{
                            if(cell.line-(ship.size-n) >= 0){
                                for(int m = 1; m <= (ship.size-n); m++){
                                    if(!cells[cell.line-m][cell.column].occupied){
                                        //starting from end
                                        returning[(returning.length-m)] = cells[cell.line-m][cell.column];
                                    }else{
                                        returning = null;
                                        break;
                                    }
                                }
                            }else{
                                returning = null;
                            }
                            break;
                        }
                    }
                }
                else if((cell.line - (ship.size-1))>=0){
                    for(int n = 1; n < ship.size; n++){
                        if(!cells[cell.line-n][cell.column].occupied){
                            returning[n] = cells[cell.line-n][cell.column];
                        }
                        else{
                            returning = null;
                            break;
                        }
                    }
                }
                break;


        }
        // Null means the ship does not fit at this cell; the caller then leaves it held.
        return returning;
    }

    void showShip(){
        // Shows the held ship if there is one, else the front of posArray, else the empty image. A
        // single-cell ship uses one image for both orientations.
        Ships tempShip = null;
        if(taken != null){
            tempShip = taken;
        }else if(posArray.size()>0){
            tempShip = posArray.get(0);
        }
        if(tempShip != null){
            if(tempShip instanceof Ship4 && orientation == Orientation.HORIZONTAL){
                shipImage.setImageResource(R.drawable.ship4);
            }else if(tempShip instanceof Ship4 && orientation == Orientation.VERTICAL){
                shipImage.setImageResource(R.drawable.ship4_vertical);
            }else if(tempShip instanceof Ship3 && orientation == Orientation.HORIZONTAL){
                shipImage.setImageResource(R.drawable.ship3_horizontal);
            }else if(tempShip instanceof Ship3 && orientation == Orientation.VERTICAL){
                shipImage.setImageResource(R.drawable.ship3_vertical);
            }else if(tempShip instanceof Ship2 && orientation == Orientation.VERTICAL){
                shipImage.setImageResource(R.drawable.ship2_vertical);
            }else if(tempShip instanceof Ship2 && orientation == Orientation.HORIZONTAL){
                shipImage.setImageResource(R.drawable.ship2_horizontal);
            }else if(tempShip instanceof Ship1){
                shipImage.setImageResource(R.drawable.solo);
            }
        }else{
            shipImage.setImageResource(R.drawable.empty);
        }
    }

}
