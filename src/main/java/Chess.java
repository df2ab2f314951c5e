/*
 * Creates one game and calls PlayTurn in an endless loop; a NullPointerException leaving a turn
 * stops it and prints its message.
 */
import game.Chess_Game;

public class Chess 
{
	public static void main(String[] args) throws NullPointerException{
	    Chess_Game game1 = new Chess_Game();
	    
	    try {
		    while(true){
		    	 game1.PlayTurn();
		    }
	    }
		catch(NullPointerException e){
			System.out.println("Erreur : "+e.getMessage());
		}	
	}
}
