/*
 * Turns text resources into arrays. readArray0 walks the character stream recursively, parsing
 * brace-nested lists of integers into Vectors whose innermost entries are short arrays. The public
 * readArray variants then copy a result of fixed depth into plain short arrays. The fields ch and
 * preCh are shared by every recursion level, so each caller resumes on the closing brace its
 * callee stopped on. The static readTransplantInfo methods load a whole resource as UTF-8 with
 * readStrFromFile and cut out quoted strings by position.
 */
package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class ArrayReader extends InputStreamReader {
	/**
	 * Last brace seen; a '}' yields short[] only when the brace before it was '{', which marks an
	 * innermost list.
	 */
	private char preCh = '{' ;
	char ch = 0;
	public ArrayReader(InputStream in)
	{
		super(in);
	}
	/**
	 * Strips carriage returns, so \r\n and \n endings give the same line; an IOException returns
	 * what was read so far.
	 */
	public String readLine()
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			int c = read();
			while(c != -1 && c != '\n')
			{
				if(c != '\r')
				{
					sb.append((char)c);
				}
				c = read();
			}
			
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}
	/**
	 * With flag false, everything before the first '{' is skipped; with flag true the current
	 * position is treated as already inside one.
	 */
	private Object readArray(boolean flag)throws IOException{
		ch=0;
		ch = readChar(); 
		preCh = '{'; 
		if(!flag){
			while(ch!='{'){
				ch = readChar();
			}
		}else{
			ch = '{';
		}
		return readArray0();
	}
	/**
	 * Example: "{{1,-2},{3}}" returns a Vector holding short[]{1,-2} and short[]{3}. Characters
	 * other than digits, '-', commas and braces are ignored but still end a number.
	 */
	private Object readArray0()throws IOException{
		int a=0;
		int b=1;
		boolean flag=false;
		Vector vec=new Vector();
		while(true){
			if(isRight(ch)||isLeft(ch)){
				preCh = ch;
			}
			ch = readChar(); 
			// A number is stored on the first non-digit after it, before the separator check below
			// resets a to 0.
			if(!isValue(ch)){
				if(flag){
					vec.addElement(new IntBox(a));
				}
				flag = false;
			}
			if(isComm(ch)||isRight(ch)){
				a=0;  
				b=1;
			}
			if(isValue(ch)){
				if(ch!='-'){
					// The sign multiplies each digit, so "-12" builds -1, then -1*10-2 = -12.
					a=a*10+Character.digit(ch, 10)*b;
					flag=true;
				}else{
					b=-1;
				}
			}
			if(isLeft(ch)){
			  vec.addElement(readArray0());
			}else if(isRight(ch)){
				if(isLeft(preCh)){
					Object obj=new short[vec.size()];
					for (int i=0;i<((short[])obj).length;i++){
						((short[])obj)[i]=(short) ((IntBox)vec.elementAt(i)).value;
					}
					return obj;
				}else{
					return vec;
				}
			}
		}
	}
	private char readChar() throws IOException {
		return (char)this.read();
	}
	private boolean isValue(char ch) {
		return Character.isDigit(ch)|| ch=='-';
	}
	private boolean isComm(char ch) {
		boolean r=false;
		if(ch==','){
			r=true;
		}
		if(ch=='，'){
			r=true;
		}
		return r;
		
	}
	private boolean isLeft(char ch) {
		boolean r=false;
		if(ch=='{'){
			r=true;
		}else{
			r=false;
		}
		return r;
		
	}
	private boolean isRight(char ch) {
		return ch=='}';
	}
	private static int getLen(Object ob){
		Vector vec=(Vector)ob;
		return vec.size();
	}
	private static Object getOb(Object ob,int i){
		Vector vec=(Vector)ob;
		return vec.elementAt(i);
	}
    /**
     * Needs exactly four brace levels; any other depth throws a ClassCastException, which is
     * printed and leaves result null or partly filled.
     */
    public short[][][][] readArray(){
    	short[][][][] result = null;
		try{
			Object ob=readArray(false);
			result=new short[getLen(ob)][][][];
			for(short t=0;t<result.length;t++){
				result[t]=new short[getLen(getOb(ob,t))][][];
				for(short tt=0;tt<result[t].length;tt++){
					result[t][tt]=new short[getLen(getOb(getOb(ob,t),tt))][];
					for(short ttt=0;ttt<result[t][tt].length;ttt++){
						result[t][tt][ttt]=(short[])getOb(getOb(getOb(ob,t),tt),ttt);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	   return result;
	}
    
	
    /**
     * Three levels, e.g. "{{{1,2},{3}}}" gives result[0] = {{1,2},{3}}.
     */
    public short[][][] readArray1(){
    	short[][][] result = null;
		try{
			Object ob=readArray(false);
			result=new short[getLen(ob)][][];
			for(short t=0;t<result.length;t++){
				result[t]=new short[getLen(getOb(ob,t))][];
				for(short tt=0;tt<result[t].length;tt++){
					result[t][tt]=(short[])getOb(getOb(ob,t),tt);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	   return result;
	} 
    
	
    public short[][] readArray2(int i){
    	short[][][] result = null;
		try{
			Object ob=readArray(false);
			result=new short[getLen(ob)][][];
			for(short t=0;t<result.length;t++){
				result[t]=new short[getLen(getOb(ob,t))][];
				for(short tt=0;tt<result[t].length;tt++){
					result[t][tt]=(short[])getOb(getOb(ob,t),tt);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	   return result[i];
	} 
    
	
    /**
     * Returns the first innermost list, e.g. {5,6} from "{{{5,6}}}".
     */
    public short[] readArray3(){
    	short[][][] result = null;
		try{
			Object ob=readArray(false);
			result=new short[getLen(ob)][][];
			for(short t=0;t<result.length;t++){
				result[t]=new short[getLen(getOb(ob,t))][];
				for(short tt=0;tt<result[t].length;tt++){
					result[t][tt]=(short[])getOb(getOb(ob,t),tt);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	   return result[0][0];
	} 
       
    
    /*****
     * 存放解析出的整数值
     */
    private class IntBox {
    	int value = 0;
    	IntBox(int value) {
			this.value = value;
		}
    }
	/**
	 * Expects strings written as "a","b", optionally with \r\n after each comma, the first one
	 * starting at index 2, after two characters such as {". After a closing quote at t the next
	 * string starts at t+3, or at t+5 when t+3 holds the '\n' of a comma plus \r\n.
	 */
	protected static String[] readTransplantInfo(String filePath){
    	String info = readStrFromFile(filePath);
    	info = info.trim();
    	Vector vec = new Vector();
		int firstIndex = 2; 
		while(firstIndex < info.length())
		{
			int tempIndex = info.indexOf('\"', firstIndex);
			String str = info.substring(firstIndex, tempIndex).trim();
			vec.addElement(str);
			if(tempIndex+3 < info.length() && info.charAt(tempIndex + 3) == '\n'){
				firstIndex = tempIndex + 5;
			}
			else{
				firstIndex = tempIndex + 3;
			}	
		} 
		String[] ret = new String[vec.size()];
		vec.copyInto(ret);
		return ret;
    }
    
	/**
	 * Each '}' is counted and the outermost one excluded, so {{"a","b"},{"c"}} has 3 and yields 2
	 * groups, ["a","b"] and ["c"]. A quote directly followed by '}' closes the current group; when
	 * no quote remains, firstIndex is set past the end to stop.
	 */
	public static String[][] readTransplantInfo1(String filePath){
    	String info = readStrFromFile(filePath);
    	info = info.trim();
    	int num = 0;
    	int vNum = 0;
    	for(int i = 0; i < info.length(); i++)
    	{
    		char ch = info.charAt(i);
    		if(ch == '}'){
    			num++;
    		}
    	}
    	
    	Vector[] vec = new Vector[num - 1];
    	for(int i = 0; i < vec.length; i++)
    	{
    		vec[i] = new Vector();
    	}
		int firstIndex =  info.indexOf('\"') + 1;
		while(firstIndex < info.length())
		{
			int tempIndex = info.indexOf('\"', firstIndex);
			String str = info.substring(firstIndex, tempIndex).trim();
			vec[vNum].addElement(str);
			if(info.charAt(tempIndex + 1) == '}'){
				vNum++;
				firstIndex = info.indexOf('\"', tempIndex + 1);
				if(firstIndex == -1){
					firstIndex = info.length() + 1;
					continue;
				}
				firstIndex++;
			}
			else{
				if(tempIndex+3 < info.length() && info.charAt(tempIndex + 3) == '\n'){
					firstIndex = tempIndex + 5;
				}
				else{
					firstIndex = tempIndex + 3;
				}	
			}
		} 
		String[][] ret = new String[num - 1][];
    	for(int i = 0; i < vec.length; i++)
    	{
    		ret[i] = new String[vec[i].size()];
    		vec[i].copyInto(ret[i]);
    	}
		return ret;
    }
    
	/**
	 * Reads the whole resource and decodes it as UTF-8. Any exception returns null. The stream is
	 * closed either way.
	 */
	protected static String readStrFromFile(String filePath){
		InputStream in = AndroidUtil.getResourceAsStream(filePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int info = 0;
		String str = null;
		try {
			
			while((info = in.read()) != -1) 
			{
				baos.write(info);
			}
			str = new String(baos.toByteArray(),"UTF-8");
		}catch(Exception ex)
		{ 
			ex.printStackTrace();
			return null;
		}finally{
			try {
				in.close();
			} catch (Exception ex) {
			}
		}
		return str;
    }
  }
