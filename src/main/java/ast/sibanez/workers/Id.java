package ast.sibanez.workers;

/**
 * Tipos de trabajador. Su ordinal viaja en el flujo de datos, asi que el orden no debe cambiar;
 * None no tiene trabajador y Worker.readFrom lo rechaza.
 */
public enum Id {
	Directivo, Empleado, Becario, None
}
