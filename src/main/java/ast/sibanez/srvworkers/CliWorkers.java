/*
 * Client side of the worker protocol: one TCP connection, and for each operation one request
 * message written and flushed, then a blocking Msg.readMsg for the single reply. Calls must
 * alternate strictly with the server's answers over the shared streams, and msg holds the most
 * recent reply. close must come last, since it shuts the streams every other method uses.
 */
package ast.sibanez.srvworkers;

import ast.sibanez.workers.Directivo;
import ast.sibanez.workers.Worker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class CliWorkers {
	
	private Socket connect;
	private DataOutputStream dos;
	private DataInputStream dis;
	Msg msg;
	/**
	 * If the host lookup or connect fails, the error is only printed and the three fields stay
	 * null, so the first request then throws.
	 */
	public CliWorkers(String nameSrv, int puerto){
		try {
			connect = new Socket(InetAddress.getByName(nameSrv),puerto);
			dos = new DataOutputStream(connect.getOutputStream());
			dis = new DataInputStream(connect.getInputStream());
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	
	}
	
	/**
	 * Returns true only when the ROk text is exactly "Ok", the text SrvWorkers.add replies with.
	 */
	public boolean addWorker(Directivo direc) throws Exception{
		Msg.TAdd tadd = new Msg.TAdd(Msg.newTag());
		tadd.writeTo(dos, direc);
		dos.flush();
		msg = Msg.readMsg(dis);
		System.out.println(msg.toString());
		System.out.println("¿Parámetro añadido?: " + ((Msg.ROk)msg).getOk() + "\n");
		if (((Msg.ROk)msg).getOk().equals("Ok")){
			return true;
		}
		return false;
	}
	
	/**
	 * Sends the number as one int after the header and returns the worker decoded from the RGet
	 * reply.
	 */
	public Worker getWorker(int num_worker) throws Exception{
		Msg.TGet tget = new Msg.TGet(Msg.newTag());
		tget.writeTo(dos,num_worker);
		dos.flush();
		msg = Msg.readMsg(dis);
		System.out.println(((Msg.RGet)msg).getWorker() + "\n");
		return ((Msg.RGet)msg).getWorker();
	}
	/**
	 * True only when the reply equals the server's dismissal text exactly, so both strings must
	 * change together; an RErr reply (unknown number) gives false.
	 */
	public boolean deleteWorker(int num_worker) throws Exception{
		Msg.TDel tdel = new Msg.TDel(Msg.newTag());
		tdel.writeTo(dos,num_worker);
		dos.flush();
		msg = Msg.readMsg(dis);
		if (!(msg instanceof Msg.ROk)){
			return false;
		}
		System.out.println(((Msg.ROk)msg).getOk() + "\n");
		if (((Msg.ROk)msg).getOk().equals("El empleado ha sido despedido") ){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the server's list text, because RList.toString yields only that string.
	 */
	public String listWorkers() throws Exception{
		Msg.TList tlist = new Msg.TList(Msg.newTag());
		tlist.writeTo(dos);
		dos.flush();
		msg = Msg.readMsg(dis);
		System.out.println("Workers: "+msg.toString() + "\n");
		return msg.toString();
	}
	
	/**
	 * An IOException while closing ends the whole process with status 0 instead of reaching the
	 * caller.
	 */
	public void close() throws IOException{
		try{
			dos.close();
			dis.close();
			connect.close();
		}catch(IOException e){
			System.err.println("Error de conexión "+e);
			System.exit(0);
		}
	}
}
