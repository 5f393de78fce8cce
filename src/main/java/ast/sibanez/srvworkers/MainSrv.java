/*
 * Server entry point: listens on port 9999, accepts one client, seeds the shared worker list and
 * runs that client's session on the calling thread. When SrvWorkers.run returns, the finally block
 * closes the listening socket and the process ends, so no second client is served.
 */
package ast.sibanez.srvworkers;

import ast.sibanez.workers.Becario;
import ast.sibanez.workers.Departamento;
import ast.sibanez.workers.Directivo;
import ast.sibanez.workers.Empleado;
import ast.sibanez.workers.Worker;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

public class MainSrv {
	private static  int PUERTO=9999;
	private static ArrayList<Worker> workers = new ArrayList<Worker>();
	public static void main(String[] args) {
		
		ServerSocket connect = null;
		try {

			connect = new ServerSocket(PUERTO);
			// PruebaUnitaria waits for this exact line before connecting, so changing its text
			// breaks the test's start-up.
			System.out.println("servidor escuchando en el puerto: "+PUERTO);
			Socket connect_cli=connect.accept();
			System.out.println("cliente aceptado");
			companyWorkers();										
			SrvWorkers srv_w = new SrvWorkers(connect_cli,workers);
			srv_w.run();
			
		} catch (Exception e) {
			System.err.println("Error en la conexion del servidor "+e);
			System.exit(0);
			
		}
		finally{
			try {
				connect.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Seeds six workers numbered 0 to 5, all in investigacion: Directivo 0 and 1, Empleado 2 to 4,
	 * Becario 5; number keeps counting across the loops so each number is distinct.
	 */
	private static void companyWorkers(){
		Departamento dep_inv = new Departamento("investigacion");
		int number = 0;
		for (int i=0;i<2;i++){
				Directivo d = new Directivo(dep_inv, number);
				workers.add(d);
				number++;
			}				
			for (int i=0;i<3;i++){
				Empleado e = new Empleado(dep_inv, number);
				workers.add(e);
				number++;
			}
			Becario b = new Becario(dep_inv, number);
			workers.add(b);
			number++;
	}
}
