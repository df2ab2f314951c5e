/*
 * Moves a rook along a row or column of a board addressed by x and y from 1 to 8, using the same
 * walk as the queen but with four rays. Move1 first rejects targets that are not on the rook's row
 * or column. ValidateMove then uses GetDirection to pick the ray holding the target, stopping at a
 * friendly piece, and GetMoveOptions to list the squares reachable along it, padded with the
 * (-10,-10) marker. A successful move captures an opponent on the target, rewrites the board and
 * flags the rook as moved. Move2, with Castling1 and Castling2, carries out castling directly on
 * fixed squares of rank 8 for color 1 and rank 1 for color 2, using the player's king and rook
 * fields.
 */
package pieces;

import board.Chess_Board;
import board.Chess_Coord;

import game.Chess_Player;

public class Rook extends Piece {
	
	/**
	 * Passes 2 as the type code to Piece, together with the starting square and color.
	 */
	public Rook (Chess_Coord pos, boolean white){
		super(2, pos, white);		
	}
	
	/**
	 * Returns 1 when the move is made and 0 otherwise. After the row and column check it works
	 * like the queen's Move1: the capture runs before UpdateBoard so GetPieceByCoord still finds
	 * the opponent, then the rook moves, its old square is cleared and it is flagged as moved.
	 */
	@Override
	public int Move1(Chess_Coord coord,Chess_Board b, Chess_Player p, Chess_Player opponent) {
		//quand mon rook bouge.. go sur la meme ligne ou meme cote		
		boolean direction = GoingVertical(coord);
		// GoingVertical and GoingHorizontal can never both be true, so equal results mean both are
		// false: the target shares neither row nor column, or is the rook's own square.
		if (direction == GoingHorizontal(coord)){
			return 0;
		}
		
		if(ValidateMove(coord, b, opponent)){
			if (OpponentOnCoord(coord, b, opponent)){
				Kill(b.GetPieceByCoord(coord, opponent),b);
			}
			Chess_Coord temp = GetPos();
			SetPos(coord);
			b.UpdateBoard(GetColor(), GetType(), coord);
			b.ZeroCoord(temp);
			if (!GetHasMoved()){
				SetHasMoved();
			}
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Returns true only when castling was carried out. The king p.k and this rook must both be
	 * unmoved, this rook must be p.r1 or p.r2, and the squares between them on the home rank must
	 * read 0. For example, for color 1, r1 needs (2,8), (3,8) and (4,8) empty, and r2 needs (6,8)
	 * and (7,8) empty.
	 */
	@Deprecated
	public boolean Move2(Chess_Coord coord, Chess_Player p,Chess_Board b) {
		//Castling
		if(p.k.GetHasMoved()){
			return false;
		}
		if (GetHasMoved()){
			return false;
		}
		//Si le roi et le rook nont pas bouge
		if (p.color == 1){
				if(equals(p.r1)){												
					if((b.GetPosParamsAsInt(new Chess_Coord(2,8)) == 0) 
							&&(b.GetPosParamsAsInt(new Chess_Coord(3,8)) == 0) 
							&&(b.GetPosParamsAsInt(new Chess_Coord(4,8)) == 0)){							
						Castling1(coord, p, b);
						return true;
					}else{
						return false;
					}
				}else if ((equals(p.r2))){					
					if((b.GetPosParamsAsInt(new Chess_Coord(6,8)) == 0) 
							&&(b.GetPosParamsAsInt(new Chess_Coord(7,8)) == 0)){
						
						Castling2(coord, p, b);
						return true;						
					}else{
						return false;
					}			
				}
		}else if (p.color == 2){
				// A blocked path here falls through to the final return false, the same result as
				// the explicit returns in the color 1 branch.
				if(equals(p.r1)){					
					if((b.GetPosParamsAsInt(new Chess_Coord(2,1)) == 0) 
							&&(b.GetPosParamsAsInt(new Chess_Coord(3,1)) == 0) 
							&&(b.GetPosParamsAsInt(new Chess_Coord(4,1)) == 0)){
						Castling1(coord, p, b);
						return true;
					}
				}else if ((equals(p.r2))){
					if((b.GetPosParamsAsInt(new Chess_Coord(6,1)) == 0) 
							&&(b.GetPosParamsAsInt(new Chess_Coord(7,1)) == 0)){
						Castling2(coord, p, b);
						return true;
					}			
				}
		}
		return false;
	}
	
	/**
	 * Puts the king on x 3 and r1 on x 4 of the home rank, then clears x 5 and x 1. Because the
	 * cleared squares are fixed, this relies on both pieces still standing on their starting
	 * squares, which Move2 infers from their moved flags. Each piece is written with UpdateBoard
	 * before its old square is zeroed.
	 */
	@Deprecated
	private void Castling1(Chess_Coord coord, Chess_Player p, Chess_Board b){
		if (p.color == 1){
			//Bouge king
			p.k.SetPos(new Chess_Coord(3, 8));
			b.UpdateBoard(p.k.GetColor(), p.k.GetType(), p.k.GetPos());
			p.k.SetHasMoved();
			//Enleve king origin
			b.ZeroCoord(new Chess_Coord(5,8));
			//Bouge rook
			p.r1.SetPos(new Chess_Coord(4, 8));
			b.UpdateBoard(p.r1.GetColor(), p.r1.GetType(), p.r1.GetPos());
			p.r1.SetHasMoved();
			//Enleve rook origin
			b.ZeroCoord(new Chess_Coord(1,8));
		}
		else{
			p.k.SetPos(new Chess_Coord(3, 1));
			b.UpdateBoard(p.k.GetColor(), p.k.GetType(), p.k.GetPos());
			p.k.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(5,1));
			p.r1.SetPos(new Chess_Coord(4, 1));
			b.UpdateBoard(p.r1.GetColor(), p.r1.GetType(), p.r1.GetPos());
			p.r1.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(1,1));
		}
	}
	
	@Deprecated
	private void Castling2(Chess_Coord coord, Chess_Player p, Chess_Board b){
		// Same steps on the r2 side: the king goes to x 7 and r2 to x 6, then x 5 and x 8 are
		// cleared, on rank 8 for color 1 and rank 1 for any other color.
		if (p.color == 1){
			p.k.SetPos(new Chess_Coord(7, 8));
			b.UpdateBoard(p.k.GetColor(), p.k.GetType(), p.k.GetPos());
			p.k.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(5,8));
			p.r2.SetPos(new Chess_Coord(6, 8));
			b.UpdateBoard(p.r2.GetColor(), p.r2.GetType(), p.r2.GetPos());
			p.r2.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(8,8));
		}
		else{
			p.k.SetPos(new Chess_Coord(7, 1));
			b.UpdateBoard(p.k.GetColor(), p.k.GetType(), p.k.GetPos());
			p.k.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(5,1));
			p.r2.SetPos(new Chess_Coord(6, 1));
			b.UpdateBoard(p.r2.GetColor(), p.r2.GetType(), p.r2.GetPos());
			p.r2.SetHasMoved();
			b.ZeroCoord(new Chess_Coord(8,1));
		}
	}
	
	/**
	 * Same test as in the queen: 0 means empty, otherwise the occupant's color is compared with
	 * the opponent's.
	 */
	private boolean OpponentOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent) {
		int n = b.GetPosParamsAsInt(coord);
		if (n == 0){
			return false;
		}
		if (opponent.color == b.ReadColorAsInt(n)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Any occupied square not of the opponent's color counts as friendly; an empty square does
	 * not.
	 */
	private boolean FriendlyOnCoord(Chess_Coord coord, Chess_Board b, Chess_Player opponent) {
		int n = b.GetPosParamsAsInt(coord);
		if (n == 0){
			return false;
		}
		if (opponent.color != b.ReadColorAsInt(n)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * True only when y changes and x stays the same.
	 */
	@Deprecated
	private boolean GoingVertical(Chess_Coord coord) {
		if(GetPos().GetX() == coord.GetX() 
				&& GetPos().GetY() != coord.GetY()){
			return true;
		}else{
			return false;
		}		
	}
	
	/**
	 * True only when x changes and y stays the same.
	 */
	@Deprecated
	private boolean GoingHorizontal(Chess_Coord coord) {
		if(GetPos().GetY() == coord.GetY() 
				&& GetPos().GetX() != coord.GetX()){
			return true;
		}else{
			return false;
		}
	}
	
	/* 0 = none
	 * 1 = nord
	 * 2 = est
	 * 3 = sud
	 * 4 = ouest
	 */
	private int GetDirection(Chess_Coord coord,Chess_Board b, Chess_Player opponent){
		// Scans north, east, south and west in that order and returns the first ray number whose
		// squares reach coord, or 0. A friendly piece ends that ray's scan at once, so a target on
		// or behind a friendly piece gives 0 for that ray. Opponent pieces do not stop the scan
		// and are handled by GetMoveOptions. For example, a rook on (1,1) aiming at (1,5) skips
		// north because y cannot decrease, skips east because y differs, and returns 3 once the
		// south scan reaches (1,5).
		int origX = GetPos().GetX();
		int origY = GetPos().GetY();
		int j = 1;		
				
		while((origX == coord.GetX()) && (origY - j) > 0){
			Chess_Coord cc = new Chess_Coord(origX,(origY-j));
			if (FriendlyOnCoord(cc, b, opponent)){
				break;
			}
			if (cc.equals(coord)){
				return 1;
			}
			j++;
		}
		
		j = 1;
		while((origX + j) < 9 && (origY == coord.GetY())){
			Chess_Coord cc = new Chess_Coord((origX+j),origY);			
			if (FriendlyOnCoord(cc, b, opponent)){
				break;
			}
			if (cc.equals(coord)){
				return 2;
			}
			j++;
		}
		
		j = 1;
		while((origX == coord.GetX()) && (origY+j) < 9){
			Chess_Coord cc = new Chess_Coord(origX,(origY+j));			
			if (FriendlyOnCoord(cc, b, opponent)){
				break;
			}
			if (cc.equals(coord)){
				return 3;
			}
			j++;
		}
		
		j = 1;
		while((origX - j) > 0 && (origY == coord.GetY())){
			Chess_Coord cc = new Chess_Coord((origX-j),origY);			
			if (FriendlyOnCoord(cc, b, opponent)){
				break;
			}
			if (cc.equals(coord)){
				return 4;
			}
			j++;
		}		
		return 0;
	}
	
	/**
	 * Walks the chosen ray as the queen does, in seven slots because a rook's ray holds at most
	 * seven squares. Empty squares are added; an opponent piece is added and ends the walk; a
	 * friendly piece ends it without being added. Slots after the end get the (-10,-10) marker.
	 */
	private Chess_Coord[] GetMoveOptions(Chess_Coord coord, Chess_Board b, Chess_Player opponent){
		int direction = GetDirection(coord, b, opponent);
		
		int origX = GetPos().GetX();
		int origY = GetPos().GetY();
		
		Chess_Coord[] moves = new Chess_Coord[7];		
		// No ray reaches the target, so all seven slots hold the marker.
		if (direction == 0){
			moves[0] = new Chess_Coord(-10,-10);
			moves[1] = new Chess_Coord(-10,-10);
			moves[2] = new Chess_Coord(-10,-10);
			moves[3] = new Chess_Coord(-10,-10);
			moves[4] = new Chess_Coord(-10,-10);
			moves[5] = new Chess_Coord(-10,-10);
			moves[6] = new Chess_Coord(-10,-10);
			return moves;
		}
		
		int i = 0;
		int j = 1;
		// A break inside the walk leaves the while loop; the case's own break then leaves the
		// switch.
		switch(direction){
			case 1:{ //nord
				j = 1;
				i = 0;
				while(((origX == coord.GetX())) && (origY - j) > 0){
					int n = b.GetPosParamsAsInt(new Chess_Coord(origX,(origY - j)));
					if (n != 0){
						// An opponent piece is kept as the farthest reachable square, and the
						// slots after it are filled with markers.
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord(origX,(origY - j));
							if (i < 7){
								i++;
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							// The rook's own piece blocks the ray without being added, so the
							// marker takes its slot.
							if (i < 7){
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord(origX,(origY - j));
					}
					j++;
					i++;
				}
				break;
			}
			// Same walk along the row toward larger x.
			case 2:{ //est
				j = 1;
				i = 0;
				while (((origX + j) < 9) && (origY == coord.GetY())){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX + j),origY));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX + j),origY);
							if (i < 7){
								i++;
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 7){
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord((origX + j),origY);
					}
					j++;
					i++;
				}
				break;
			}
			// Same walk on the column toward larger y.
			case 3:{ //sud
				j = 1;
				i = 0;
				while(((origX == coord.GetX())) && (origY + j) < 9){
					int n = b.GetPosParamsAsInt(new Chess_Coord(origX,(origY + j)));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord(origX,(origY + j));
							if (i < 7){
								i++;
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 7){
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord(origX,(origY + j));
					}
					j++;
					i++;
				}
				break;
			}
			// Same walk along the row toward smaller x.
			case 4:{ //ouest
				j = 1;
				i = 0;
				while (((origX - j) > 0) && (origY == coord.GetY())){
					int n = b.GetPosParamsAsInt(new Chess_Coord((origX - j),origY));
					if (n != 0){
						if (b.ReadColorAsInt(n) == opponent.color){
							moves[i] = new Chess_Coord((origX - j),origY);
							if (i < 7){
								i++;
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}else{
							if (i < 7){
								while(i<7){
									moves[i] = new Chess_Coord(-10,-10);
									i++;
								}
								break;
							}
						}
					}else{
						moves[i] = new Chess_Coord((origX - j),origY);
					}
					j++;
					i++;
				}				
				break;
			}
			// Not reached, since GetDirection returns only 0 to 4 and 0 has already returned
			// above.
			default:{
				moves[0] = new Chess_Coord(-10,-10);
			}	
		}
		return moves;
	}
	
	/**
	 * Accepts coord only if it appears before the first marker and does not hold a friendly piece.
	 * For example, a rook on (1,1) moving to (1,5) with an opponent on (1,3) gets (1,2), (1,3) and
	 * then markers, so the scan meets a marker at slot 2 and refuses the move.
	 */
	@Override
	public boolean ValidateMove(Chess_Coord coord, Chess_Board b, Chess_Player opponent) {
		Chess_Coord[] options = GetMoveOptions(coord,b,opponent);
		for(int i=0;i<7;i++){
			if(options[i].equals(new Chess_Coord(-10,-10))){
				//arret a - 10 coord = direction = invalide						
				return false;
			}
			if (options[i].equals(coord) && !FriendlyOnCoord(coord,b,opponent)){
				return true;				
			}
		}
		return false;		
	}

	/**
	 * Always returns true; it only calls the captured piece's Die, and Move1 then overwrites that
	 * piece's board square.
	 */
	@Override
	public boolean Kill(Piece o, Chess_Board b) {
		o.Die();
		return true;
	}
	
	/**
	 * Moves the rook's coordinate to (-2,-2), outside the 1 to 8 range.
	 */
	@Override
	public void Die(){
		GetPos().SetXY(-2,-2);
	}
}
