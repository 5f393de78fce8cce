/*
 * Runs one client session: run reads requests in a loop, dispatches on the type code, and writes
 * one reply per add, get or delete to the same connection. The worker list is the one MainSrv
 * seeded and is changed in place. The session ends on an RERR from the client, on a reply-type
 * message, or when reading fails or the client closes its socket.
 */
package ast.sibanez.srvworkers;

import ast.sibanez.workers.Worker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class SrvWorkers {
	private Socket connect_cli;
	private DataOutputStream dos;
	private DataInputStream dis;
	private ArrayList<Worker> workers;
	/**
	 * Static, so once one session sets it, any later SrvWorkers in this JVM skips its loop.
	 */
	static boolean salir=false;
	public SrvWorkers(Socket socket, ArrayList<Worker> workers){
		connect_cli = socket;
		this.workers=workers;
		try{
			dos = new DataOutputStream(socket.getOutputStream());
			dis = new DataInputStream(socket.getInputStream());
		}catch(IOException e){
			System.err.println("Error: "+e);
		}		
	}
	
	public void run(){		
		try{
			while(!salir){
				Msg msg = Msg.readMsg(dis);
				switch (msg.getType()) {									
				case Msg.TADD:
					add((Msg.TAdd)msg);
					break;
				case Msg.TDEL:
					del((Msg.TDel)msg);
					break;		
				case Msg.TLIST:
					list();
					break;	
				case Msg.TGET:
					get((Msg.TGet)msg);
					break;	
				case Msg.RERR:
					close((Msg.RErr)msg);
					salir=true;
					break;
				// Reached for ROK, RLIST and RGET, since readMsg already throws on codes it does
				// not know.
				default:
					closeAll();					
					salir=true;
					break;
				}
			}
			
		}catch(Exception e){
			try {
				closeAll();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Numbers are not checked for duplicates: adding an existing number keeps both entries, and
	 * get and del then act on the first.
	 */
	public void add(Msg.TAdd tadd) throws Exception{		
		workers.add(tadd.getW());		
		Msg.ROk rok = new Msg.ROk(Msg.newTag());
		rok.writeTo(dos, "Ok");						
		dos.flush();
	}
	
	/**
	 * Linear search by worker number: the first match goes back as RGet, otherwise one RErr, so
	 * the client gets exactly one reply either way.
	 */
	private void get(Msg.TGet tget) throws Exception {
		boolean exist=false;
		for (Worker w: workers){
			if (w.getNumworker()==tget.getNum()){							
				Msg.RGet rget = new Msg.RGet(Msg.newTag());
				rget.writeTo(dos, w);	
				exist = true;
				break;
			}
		}
		if (!exist){
			Msg.RErr rerr = new Msg.RErr(Msg.newTag());
			rerr.writeTo(dos, "no existe el empleado solicitado");
		}
		
		dos.flush();
		
	}
	
	private void del(Msg.TDel tdel) throws Exception {
		boolean exist = false;
		for (Worker w: workers){
			if (w.getNumworker()==tdel.getNum()){
				// Leaving the loop right after remove keeps the for-each iterator from advancing
				// over the changed list, which could throw ConcurrentModificationException.
				workers.remove(w);
				Msg.ROk rok = new Msg.ROk(Msg.newTag());
				rok.writeTo(dos, "El empleado ha sido despedido");				
				exist=true;
				break;
			}
		}
		if (!exist){
			Msg.RErr rerr = new Msg.RErr(Msg.newTag());
			rerr.writeTo(dos, "no existe el empleado solicitado");
		}
		dos.flush();
		
	}
	
	private void list() throws Exception {
		Msg.RList rlist = new Msg.RList(Msg.newTag());			
		rlist.writeTo(dos, workers.toString());									
	}
	
	private void close(Msg.RErr rerr) throws Exception{
		System.out.println("Cliente quiere cerrarse");
		System.out.println("fin de la conexion del cliente "+rerr.getNot_exist()+"\n");
		if(connect_cli!= null)
				connect_cli.close();
	}
	
	private void closeAll() throws IOException{
		if(connect_cli!= null)
			connect_cli.close();
		if(dis != null)
			dis.close();
		if(dos!= null)
			dos.close();
	}
}
