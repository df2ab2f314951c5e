package pieces;

import board.Chess_Board;
import board.Chess_Coord;

import game.Chess_Player;

public abstract class Piece 
{
    //combined white(true) and black(false)
    //1 pawn
    //3 Knights
    private int type;
    private boolean isWhite;
    private boolean hasMoved;
    
    
    
    //The 2-dimensional coordinates of piece-position.
    private Chess_Coord pos;
    
    /**
     * This constructor leaves pos null and isWhite false. GetPos, IsDead and the move code need a
     * position set first.
     */
    public Piece()
    {
   	 type = 0;
   	 hasMoved = false;
    }
    
    public Piece(int n, Chess_Coord coord, boolean white) 
    {
   	 type = n;
   	 isWhite = white;
   	 hasMoved = false;
   	 pos = coord;
    }
    
    public Chess_Coord GetPos() 
    {
   	 return pos;
    }
    
    public void SetPos(Chess_Coord coord) 
    {
   	 pos = coord;
    }
    
    public boolean GetColor()
    {
   	 return isWhite;
    }
    
    public int GetType()
    {
   	 return type;
    }
    
    public void SetType(int n)
    { 	 type = n;}
    
    public boolean GetHasMoved()
    {
   	 return hasMoved;
    }
    
    /**
     * hasMoved only ever goes from false to true; nothing here clears it.
     */
    public void SetHasMoved()
    {
   	 hasMoved = true;
    }
    
    /**
     * @return 0 if the move is not valid, otherwise a non-zero result code of the move.
     */
    public abstract int Move1(Chess_Coord coord,Chess_Board b,Chess_Player p,Chess_Player opponent);//the piece validates the form of the move
    
    public boolean IsDead() {
   	 // A dead piece sits at (-type,-type), so each Die must use its own type code: pawn (-1,-1),
   	 // knight (-3,-3).
   	 if (this.pos.GetX() == -type && this.pos.GetY() == -type) {
   		 return true;
   	 }
   	 else {	
   		 return false;
   	 }
    }
    
    public abstract boolean ValidateMove(Chess_Coord coord,Chess_Board b,Chess_Player opponent); //only this method is the logic of the move
    
    /**
     * @return true if killed.
     */
    public abstract boolean Kill(Piece o,Chess_Board b);
    
    public abstract void Die();
}
