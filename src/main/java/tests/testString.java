package tests;

public class testString {
    public static void main(String[] args) {
        String a = "k.1.2";
        String b = "k.33.4";
        String c = "k.5.77";
        String d = "kk.4.9";
        String e = "kk.0.3";

        // split takes a regex, so the dot is put in a character class; a bare "." would match
        // every character and yield an empty array.
        String[] sa = a.split("[.]");
        System.out.print("k.1.2"+"\t-->\t");
        for(String s:sa)
            System.out.print(s+" ");
        System.out.println();

        String[] sb = b.split("[.]");
        System.out.print("k.33.4"+"\t-->\t");
        for(String s:sb)
            System.out.print(s+" ");
        System.out.println();

        String[] sc = c.split("[.]");
        System.out.print("k.5.77"+"\t-->\t");
        for(String s:sc)
            System.out.print(s+" ");
        System.out.println();

        String[] sd = d.split("[.]");
        System.out.print("kk.4.9"+"\t-->\t");
        for(String s:sd)
            System.out.print(s+" ");
        System.out.println();

        String[] se = e.split("[.]");
        System.out.print("kk.0.3"+"\t-->\t");
        for(String s:se)
            System.out.print(s+" ");
        System.out.println();

        
        // on sd comme exemple
        boolean ok1 = false;
        // "kk.4.9" fails this check because its first field has two letters.
        if(sd[0].length() == 1){
            if(sd[0].toLowerCase().equalsIgnoreCase("p")||sd[0].toLowerCase().equalsIgnoreCase("r")||
            sd[0].toLowerCase().equalsIgnoreCase("n")||sd[0].toLowerCase().equalsIgnoreCase("b")||
            sd[0].toLowerCase().equalsIgnoreCase("q")||sd[0].toLowerCase().equalsIgnoreCase("k")){
                ok1 = true;
            }
        }        // length de sd[0] est de 1 et le caractere est soit p, r, n, b, q, k quelle que soit la casse
        System.out.println(ok1);
        boolean ok2 = false;
        // Indexing sd[1] and sd[2] assumes at least three fields; input with fewer dots throws
        // ArrayIndexOutOfBoundsException.
        if(sd[1].length() == 1){
            char aa = sd[1].charAt(0);
            int x = Character.getNumericValue(aa);
            System.out.println(x);
            // getNumericValue gives -1 for non-digits and 10 or more for letters, so this range
            // keeps only 1..8.
            if(x > 0 && x < 9){
                ok2 = true;
            }
        }        // length de sd[1] de 1 et sa valeur numerique est entre 1 et 8
        System.out.println(ok2);
        boolean ok3 = false;
        // Length 5 holds only when all three fields are single characters, e.g. "k.1.2"; "k.33.4"
        // has length 6.
        if(d.length() == 5){
            ok3 = true;
        }        // string "d" de 5 longueurs comme 'k.1.2'
        System.out.println(ok3);
        boolean ok4 = false;
        if(sd[2].length() == 1){
            char aa = sd[2].charAt(0);
            int y = Character.getNumericValue(aa);
            System.out.println(y);
            if(y > 0 && y < 9){
                ok4 = true;
            }
        }        // length de sd[2] est 1 et sa valeur numerique est entre 1 et 8
        System.out.println(ok4);
    }
}
