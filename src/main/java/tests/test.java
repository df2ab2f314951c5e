/*
 * Packs a piece's color, type and board coordinate into one decimal integer and unpacks it again,
 * as a manual check run from main. Each decoder strips the higher digits by calling the decoders
 * above it, so fields round-trip only when type, x-1 and y-1 are single digits.
 */
package tests;

import board.Chess_Coord;

// TEST CLASS

public class test {
    public static void main(String[] args) {
        
        char aa = '7';
        System.out.println(Character.getNumericValue(aa));
        
        // 1328 decodes as color 1, type 3, x digit 2 and y digit 8.
        int a = 1328;
        System.out.println("\u001B[40;1;37mcolor : \u001B[0m"+ReadColorAsInt(a));
        System.out.println("type : "+ReadTypeAsInt(a));
        System.out.println("x : "+ReadXAsInt(a));
        System.out.println("y : "+ReadYAsInt(a));
    }

    /**
     * X and y are shifted down by one, so coordinates 1 to 8 fit the digits 0 to 7.
     */
    public static int ConvertParamsAsInt (int color, int type, Chess_Coord pos){
        int x_ = (pos.GetX()-1)*10;
        int y_ = pos.GetY()-1;
        int type_ = type*100;
        int color_ = color*1000;

        return color_+type_+x_+y_;
    }

    public static int ReadColorAsInt(int a){
        return a/1000;
    }

    public static int ReadTypeAsInt(int a){
        int color_ = ReadColorAsInt(a);
        int rest = a-color_*1000;
        return rest/100;
    }

    public static int ReadXAsInt(int a){
        int color_ = ReadColorAsInt(a);
        int rest = a-color_*1000;
        int type_ = ReadTypeAsInt(a);
        rest = rest-type_*100;

        return rest/10;
    }

    public static int ReadYAsInt(int a){
        int color_ = ReadColorAsInt(a);
        int rest = a-color_*1000;
        int type_ = ReadTypeAsInt(a);
        rest = rest-type_*100;
        int x_ = ReadXAsInt(a);
        rest = rest-x_*10;

        return rest;
    }
}
