/*
 * Wire format shared by client and server: each message is an int tag, an int type code, then a
 * type-specific payload written with DataOutputStream. readMsg reads the two header ints, builds
 * the subclass for the type code and lets its readFrom consume the payload. Each subclass's
 * payload writer and readFrom must therefore stay byte-for-byte symmetric. Names starting with T
 * are requests and names starting with R are replies.
 */
package ast.sibanez.srvworkers;

import ast.sibanez.workers.Worker;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class Msg {

	/**
	 * Type codes travel as the second header int; readMsg and toString both switch on them, so a
	 * new type needs a case in each and a subclass.
	 */
	final public static int TADD=0, TDEL=1, TLIST=2, TGET=3,
	ROK=4, RERR=5, RLIST = 6, RGET = 7;
	
	private final int tag;
	
	private final int type;
	
	static public class ExceptionBadParams extends Exception{

		private static final long serialVersionUID = 1L;
		public ExceptionBadParams(String string) {		
			super(string);
		}	
	}

	
	public Msg(int xtag, int xtype){
		tag = xtag;
		type = xtype;
	}

	/**
	 * One counter per JVM, shared by every message built there; replies get fresh tags rather than
	 * the request's, and the reading code here never compares tags.
	 */
	static private int taggen = 0;
	
	/**
	 * Pre-increments, so the first tag in a JVM is 1, then 2, and so on.
	 */
	protected static int newTag() {
		taggen++;
		return taggen;
	}
	
	public int getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}
	@Override
	public String toString() {
		String stype;
		switch (type) {
		
		case TADD:
			stype="TADD";
			break;
		case TDEL:
			stype="TDEL";
			break;
		case TLIST:
			stype="TLIST";
			break;
		case TGET:
			stype="TGET";
			break;
		case ROK:
			stype="ROK";
			break;
		case RERR:
			stype="RERR";
			break;
		case RLIST:
			stype="RLIST";
			break;
		case RGET:
			stype="RGET";
			break;
		default:
			System.err.println("Operacion no registrada");
			stype="Desconocido";
			break;
		}
		return "tag: "+tag+", type: "+stype;		
	}

	
	protected abstract void readFrom(DataInputStream s) throws Exception;
	/**
	 * Writes only the header; subclasses with a payload add an overload that calls this first and
	 * then writes the payload.
	 */
	public void writeTo(DataOutputStream s) throws Exception{
		s.writeInt(tag);
		s.writeInt(type);
	}
	
	/**
	 * Blocks until both header ints arrive; a stream that ends first throws EOFException, and a
	 * type code outside 0 to 7 throws before any payload is read.
	 */
	public static Msg readMsg(DataInputStream din) throws Exception{
		Msg msg=null;
        int xtag = din.readInt();
        int xtype = din.readInt();
		
		switch (xtype) {
		case TADD:
			msg = new TAdd(xtag);
			break;
		case TDEL:
			msg = new TDel(xtag);
			break;
		case TLIST:
			msg = new TList(xtag);
			break;
		case TGET:
			msg = new TGet(xtag);
			break;
		case ROK:
			msg = new ROk(xtag); break;
		case RERR:
			msg = new RErr(xtag);
			break;
		case RLIST:
			msg = new RList(xtag);
			break;
		case RGET:
			msg = new RGet(xtag);
			break;
		default:
			throw new Exception("Unknown message type");
		}
		msg.readFrom(din);
		return msg;		
	}
	
	public static class TAdd extends Msg{
		private Worker w;		
		
		public Worker getW() {
			return w;
		}

		public void setW(Worker w) {
			this.w = w;
		}

		public TAdd(int xtag) {		
			super(xtag,TADD);
		}
		@Override
		protected void readFrom(DataInputStream dis) throws Exception {
			w = Worker.readFrom(dis);
		}	
		/**
		 * The worker comes in as an argument rather than from w, which only readFrom fills;
		 * Worker.readFrom must consume exactly what Worker.writeTo emits.
		 */
		public void writeTo(DataOutputStream dos, Worker work) throws Exception{
			writeTo(dos);
			work.writeTo(dos);
		}
		@Override
		public String toString() {
			String s = super.toString();
			return s + " worker: "+w ;
		}		
	}

	public static class TDel extends Msg{
		private int num;
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public TDel(int xtag) {		
			super(xtag,TDEL);
		}
		@Override
		protected void readFrom(DataInputStream dis) throws Exception {
			num = dis.readInt();
		}
		/**
		 * Payload is the worker number as one int, the same layout TGet uses.
		 */
		public void writeTo(DataOutputStream dos, int num_worker) throws Exception{
			writeTo(dos);
			dos.writeInt(num_worker);
		}		
	}
	
	public static class TGet extends Msg{
		private int num;
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public TGet(int xtag) {		
			super(xtag,TGET);
		}
		@Override
		protected void readFrom(DataInputStream dis) throws Exception {
			num = dis.readInt();
		}
		public void writeTo(DataOutputStream dos, int num_worker) throws Exception{
			writeTo(dos);
			dos.writeInt(num_worker);
		}		
	}
	
	public static class TList extends Msg{
		public TList(int xtag) {		
			super(xtag,TLIST);
		}
		/**
		 * TLIST carries no payload, so nothing follows the header.
		 */
		@Override
		protected void readFrom(DataInputStream s) throws Exception {
						
		}			
	}

	public static class ROk extends Msg{		
		private String ok;		
		public String getOk() {
			return ok;
		}
		public void setOk(String ok) {
			this.ok = ok;
		}
		public ROk(int xtag) {
			super(xtag,ROK);
		}
		/**
		 * Copies the tag of the message it answers; the server here uses the int constructor with
		 * a fresh tag instead.
		 */
		public ROk(Msg t){
			super(t.getTag(),ROK);
		}
		@Override
		protected void readFrom(DataInputStream s) throws Exception {
			ok = s.readUTF();
		}
		public void writeTo(DataOutputStream s, String ok) throws Exception{
			writeTo(s);
			s.writeUTF(ok);
		}
		@Override
		public String toString() {
			String s = super.toString();
			return s+" OK: "+ok;
		}	
	}
	
	public static class RErr extends Msg{
		private String not_exist;
		
		public String getNot_exist() {
			return not_exist;
		}
		
		public void setNot_exist(String not_exist) {
			this.not_exist = not_exist;
		}
		
		public RErr(Msg t){
			super(t.getTag(),RERR);
		}
		public RErr(int xtag) {		
			super(xtag,RERR);
		}
		@Override
		protected void readFrom(DataInputStream s) throws Exception {
			not_exist = s.readUTF();
		}
		public void writeTo(DataOutputStream s, String fail) throws Exception{
			writeTo(s);
			s.writeUTF(fail);
		}
		@Override
		public String toString() {
			String s = super.toString();
			// Appends "Close" directly after the header text, without the error string.
			return s+"Close";
		}		
		
	}
	
	public static class RList extends Msg{
		
		String lista;
		
		public String getLista() {
			return lista;
		}

		public void setLista(String lista) {
			this.lista = lista;
		}

		public RList(int xtag) {
			super(xtag,RLIST);
		}
		
		@Override
		protected void readFrom(DataInputStream s) throws Exception {
			lista = s.readUTF();
		}	
		
		/**
		 * The whole list goes out as one writeUTF string, whose two-byte length prefix caps the
		 * encoded text at 65535 bytes; longer lists make writeUTF throw.
		 */
		public void writeTo(DataOutputStream s, String list) throws Exception{
			writeTo(s);
			s.writeUTF(list);
		}
		
		/**
		 * Returns only the list text, without tag or type.
		 */
		@Override
		public String toString() {		
			return lista;
		}						
	}
	
	public static class RGet extends Msg{
		
		private Worker worker;
		
		public Worker getWorker() {
			return worker;
		}

		public void setWorker(Worker worker) {
			this.worker = worker;
		}

		public RGet(int xtag) {		
			super(xtag,RGET);
		}
		@Override
		protected void readFrom(DataInputStream dis) throws Exception {			
			worker = Worker.readFrom(dis);
		}	
		
		public void writeTo(DataOutputStream dos, Worker work) throws Exception{
			writeTo(dos);
			work.writeTo(dos);
		}
	}
}
