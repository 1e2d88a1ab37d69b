/* Draws the species held in the texture's G channel, stored as 64 + 63 * count / maximum:
   the colour of the slice, as opaque as the species' share of its maximum. */
uniform sampler3D volume;

void main()
{
	float d = (texture3D(volume, gl_TexCoord[0].stp).g * 127.0 - 64.0) / 63.0;
	gl_FragColor = vec4(gl_Color.rgb, gl_Color.a * d);
}
